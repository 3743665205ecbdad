package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$GetImageRequest extends GeneratedMessageLite<GrpcProto$GetImageRequest, GrpcProto$GetImageRequest.Builder> implements MessageLiteOrBuilder {
    public static final int CHUNKINDEX_FIELD_NUMBER = 2;
    private static final GrpcProto$GetImageRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$GetImageRequest> PARSER = null;
    public static final int URI_FIELD_NUMBER = 1;
    private int chunkIndex_;
    private String uri_ = "";

    static {
        GrpcProto$GetImageRequest grpcProto$GetImageRequest = new GrpcProto$GetImageRequest();
        DEFAULT_INSTANCE = grpcProto$GetImageRequest;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetImageRequest.class, grpcProto$GetImageRequest);
    }

    // Default instance handed to the builder's constructor.
    public static GrpcProto$GetImageRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private GrpcProto$GetImageRequest() {
    }

    private final void clearChunkIndex() {
        this.chunkIndex_ = 0;
    }

    private final void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    public static GrpcProto$GetImageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetImageRequest.Builder newBuilder() {
        return (GrpcProto$GetImageRequest.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$GetImageRequest.Builder newBuilder(GrpcProto$GetImageRequest request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static Parser<GrpcProto$GetImageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GrpcProto$GetImageRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetImageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetImageRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private final void setChunkIndex(int value) {
        this.chunkIndex_ = value;
    }

    private final void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private final void setUriBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public final String getUri() {
        return this.uri_;
    }

    public final ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    public final int getChunkIndex() {
        return this.chunkIndex_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetImageRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0004", new Object[]{"uri_", "chunkIndex_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$GetImageRequest> p = PARSER;
                if (p == null) {
                    synchronized (GrpcProto$GetImageRequest.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$GetImageRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$GetImageRequest.defaultInstance());
        }
    }
}
