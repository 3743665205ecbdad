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

public final class GrpcProto$SendMessageResponse extends GeneratedMessageLite<GrpcProto$SendMessageResponse, GrpcProto$SendMessageResponse.Builder> implements MessageLiteOrBuilder {
    private static final GrpcProto$SendMessageResponse DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$SendMessageResponse> PARSER;

    private GrpcProto$SendMessageResponse() {
    }

    public static GrpcProto$SendMessageResponse getDefault() {
        return GrpcProto$SendMessageResponse.DEFAULT_INSTANCE;
    }

    public static GrpcProto$SendMessageResponse getDefaultInstance() {
        return GrpcProto$SendMessageResponse.DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$SendMessageResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$SendMessageResponse.getDefault());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$SendMessageResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return GrpcProto$SendMessageResponse.DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$SendMessageResponse> parser = GrpcProto$SendMessageResponse.PARSER;
                if (parser == null) {
                    Class lockClass = GrpcProto$SendMessageResponse.class;
                    synchronized (lockClass) {
                        parser = GrpcProto$SendMessageResponse.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE);
                            GrpcProto$SendMessageResponse.PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GrpcProto$SendMessageResponse defaultInstance = new GrpcProto$SendMessageResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$SendMessageResponse.class, defaultInstance);
    }

    public static GrpcProto$SendMessageResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendMessageResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendMessageResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendMessageResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder)GrpcProto$SendMessageResponse.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GrpcProto$SendMessageResponse prototype) {
        return GrpcProto$SendMessageResponse.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GrpcProto$SendMessageResponse> parser() {
        return GrpcProto$SendMessageResponse.DEFAULT_INSTANCE.getParserForType();
    }
}
