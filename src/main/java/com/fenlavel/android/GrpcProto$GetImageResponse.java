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

public final class GrpcProto$GetImageResponse extends GeneratedMessageLite<GrpcProto$GetImageResponse, GrpcProto$GetImageResponse.Builder> implements MessageLiteOrBuilder {
    private static final GrpcProto$GetImageResponse DEFAULT_INSTANCE;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static volatile Parser<GrpcProto$GetImageResponse> PARSER = null;
    public static final int TOTALCHUNKS_FIELD_NUMBER = 2;
    private int bitField0_;
    private int totalChunks_;
    private ByteString image_ = ByteString.EMPTY;

    static {
        GrpcProto$GetImageResponse grpcProto$GetImageResponse = new GrpcProto$GetImageResponse();
        DEFAULT_INSTANCE = grpcProto$GetImageResponse;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetImageResponse.class, grpcProto$GetImageResponse);
    }

    // Lets the builder set the image on its instance.
    public static void applyImage(GrpcProto$GetImageResponse response, ByteString value) {
        response.setImage(value);
    }

    // Lets the builder set the chunk count on its instance.
    public static void applyTotalChunks(GrpcProto$GetImageResponse response, int value) {
        response.setTotalChunks(value);
    }

    // Default instance handed to the builder's constructor.
    public static GrpcProto$GetImageResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private GrpcProto$GetImageResponse() {
    }

    private final void clearImage() {
        this.bitField0_ &= -2;
        this.image_ = getDefaultInstance().getImage();
    }

    private final void clearTotalChunks() {
        this.totalChunks_ = 0;
    }

    public static GrpcProto$GetImageResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetImageResponse.Builder newBuilder() {
        return (GrpcProto$GetImageResponse.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$GetImageResponse.Builder newBuilder(GrpcProto$GetImageResponse response) {
        return DEFAULT_INSTANCE.createBuilder(response);
    }

    public static Parser<GrpcProto$GetImageResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GrpcProto$GetImageResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetImageResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetImageResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetImageResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetImageResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetImageResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private final void setImage(ByteString value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.image_ = value;
    }

    private final void setTotalChunks(int value) {
        this.totalChunks_ = value;
    }

    public final ByteString getImage() {
        return this.image_;
    }

    public final int getTotalChunks() {
        return this.totalChunks_;
    }

    public final boolean hasImage() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetImageResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100a\0\u0002\u0004", new Object[]{"bitField0_", "image_", "totalChunks_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$GetImageResponse> p = PARSER;
                if (p == null) {
                    synchronized (GrpcProto$GetImageResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$GetImageResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$GetImageResponse.defaultInstance());
        }

        public final void setImage(ByteString value) {
            copyOnWrite();
            GrpcProto$GetImageResponse.applyImage(this.instance, value);
        }

        public final void setTotalChunks(int value) {
            copyOnWrite();
            GrpcProto$GetImageResponse.applyTotalChunks(this.instance, value);
        }
    }
}
