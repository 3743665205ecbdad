package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$EndOfRoomRequest extends com.google.protobuf.GeneratedMessageLite<com.fenlavel.android.GrpcProto$EndOfRoomRequest, com.fenlavel.android.GrpcProto$EndOfRoomRequest.EndOfRoomRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private GrpcProto$EndOfRoomRequest() {
    }

    // Default instance accessor used by the builder's constructor.
    public static com.fenlavel.android.GrpcProto$EndOfRoomRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$EndOfRoomRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EndOfRoomRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<com.fenlavel.android.GrpcProto$EndOfRoomRequest, com.fenlavel.android.GrpcProto$EndOfRoomRequest.EndOfRoomRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public EndOfRoomRequestBuilder() {
            super(com.fenlavel.android.GrpcProto$EndOfRoomRequest.defaultInstance());
        }
    }

    public static final int ROOMID_FIELD_NUMBER = 1;

    private String roomId_ = "";

    public String getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.roomId_ = str;
    }

    public com.google.protobuf.ByteString getRoomIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.roomId_);
    }

    private void setRoomIdBytes(com.google.protobuf.ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.roomId_ = byteString.toStringUtf8();
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$EndOfRoomRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcProto$EndOfRoomRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser<GrpcProto$EndOfRoomRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EndOfRoomRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static EndOfRoomRequestBuilder newBuilder(GrpcProto$EndOfRoomRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$EndOfRoomRequest();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"roomId_"});
            case NEW_BUILDER:
                return new EndOfRoomRequestBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<com.fenlavel.android.GrpcProto$EndOfRoomRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$EndOfRoomRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<GrpcProto$EndOfRoomRequest> defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static final GrpcProto$EndOfRoomRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$EndOfRoomRequest> PARSER;

    static {
        GrpcProto$EndOfRoomRequest instance = new GrpcProto$EndOfRoomRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$EndOfRoomRequest.class, instance);
    }
}
