package com.fenlavel.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$GetLogsRequest extends GeneratedMessageLite<GrpcProto$GetLogsRequest, GrpcProto$GetLogsRequest.Builder> implements MessageLiteOrBuilder {
    public static final int CHUNKINDEX_FIELD_NUMBER = 1;
    private static final GrpcProto$GetLogsRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$GetLogsRequest> PARSER;
    private int bitField0_;
    private int chunkIndex_;

    static {
        GrpcProto$GetLogsRequest grpcProto$GetLogsRequest = new GrpcProto$GetLogsRequest();
        DEFAULT_INSTANCE = grpcProto$GetLogsRequest;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetLogsRequest.class, grpcProto$GetLogsRequest);
    }

    // Lets the builder set the chunk index on its instance.
    public static void applyChunkIndex(GrpcProto$GetLogsRequest request, int value) {
        request.setChunkIndex(value);
    }

    // Default instance handed to the builder's constructor.
    public static GrpcProto$GetLogsRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private GrpcProto$GetLogsRequest() {
    }

    private final void clearChunkIndex() {
        this.bitField0_ &= -2;
        this.chunkIndex_ = 0;
    }

    public static GrpcProto$GetLogsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetLogsRequest.Builder newBuilder() {
        return (GrpcProto$GetLogsRequest.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$GetLogsRequest.Builder newBuilder(GrpcProto$GetLogsRequest request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static Parser<GrpcProto$GetLogsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GrpcProto$GetLogsRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetLogsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetLogsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetLogsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetLogsRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetLogsRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private final void setChunkIndex(int value) {
        this.bitField0_ |= 1;
        this.chunkIndex_ = value;
    }

    public final int getChunkIndex() {
        return this.chunkIndex_;
    }

    public final boolean hasChunkIndex() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetLogsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1004\0", new Object[]{"bitField0_", "chunkIndex_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$GetLogsRequest> p = PARSER;
                if (p == null) {
                    synchronized (GrpcProto$GetLogsRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$GetLogsRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$GetLogsRequest.defaultInstance());
        }

        public final void setChunkIndex(int value) {
            copyOnWrite();
            GrpcProto$GetLogsRequest.applyChunkIndex(this.instance, value);
        }
    }
}
