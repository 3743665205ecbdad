package com.fenlavel.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$EndOfRoomResponse extends com.google.protobuf.GeneratedMessageLite<com.fenlavel.android.GrpcProto$EndOfRoomResponse, com.fenlavel.android.GrpcProto$EndOfRoomResponse.EndOfRoomResponseBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private GrpcProto$EndOfRoomResponse() {
    }

    // Default instance accessor used by the builder's constructor.
    public static com.fenlavel.android.GrpcProto$EndOfRoomResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$EndOfRoomResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EndOfRoomResponseBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<com.fenlavel.android.GrpcProto$EndOfRoomResponse, com.fenlavel.android.GrpcProto$EndOfRoomResponse.EndOfRoomResponseBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public EndOfRoomResponseBuilder() {
            super(com.fenlavel.android.GrpcProto$EndOfRoomResponse.defaultInstance());
        }
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$EndOfRoomResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcProto$EndOfRoomResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser<GrpcProto$EndOfRoomResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EndOfRoomResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static EndOfRoomResponseBuilder newBuilder(GrpcProto$EndOfRoomResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$EndOfRoomResponse();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case NEW_BUILDER:
                return new EndOfRoomResponseBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<com.fenlavel.android.GrpcProto$EndOfRoomResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$EndOfRoomResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<GrpcProto$EndOfRoomResponse> defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                            parser = defaultParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final GrpcProto$EndOfRoomResponse DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$EndOfRoomResponse> PARSER;

    static {
        GrpcProto$EndOfRoomResponse instance = new GrpcProto$EndOfRoomResponse();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$EndOfRoomResponse.class, instance);
    }
}
