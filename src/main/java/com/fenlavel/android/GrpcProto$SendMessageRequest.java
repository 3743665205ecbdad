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

public final class GrpcProto$SendMessageRequest extends GeneratedMessageLite<GrpcProto$SendMessageRequest, GrpcProto$SendMessageRequest.Builder> implements MessageLiteOrBuilder {
    private static final GrpcProto$SendMessageRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$SendMessageRequest> PARSER = null;
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    private String roomId_ = "";
    private String text_ = "";

    private GrpcProto$SendMessageRequest() {
    }

    public static GrpcProto$SendMessageRequest getDefault() {
        return DEFAULT_INSTANCE;
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    private void setRoomId(String value) {
        value.getClass();
        this.roomId_ = value;
    }

    private void setRoomIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.roomId_ = value.toStringUtf8();
    }

    public String getRoomId() {
        return this.roomId_;
    }

    public ByteString getRoomIdBytes() {
        return ByteString.copyFromUtf8(this.roomId_);
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public static GrpcProto$SendMessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$SendMessageRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$SendMessageRequest.getDefault());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$SendMessageRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"roomId_", "text_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$SendMessageRequest> parser = GrpcProto$SendMessageRequest.PARSER;
                if (parser == null) {
                    Class lockClass = GrpcProto$SendMessageRequest.class;
                    synchronized (lockClass) {
                        parser = GrpcProto$SendMessageRequest.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE);
                            GrpcProto$SendMessageRequest.PARSER = parser;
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
        GrpcProto$SendMessageRequest defaultInstance = new GrpcProto$SendMessageRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$SendMessageRequest.class, defaultInstance);
    }

    public static GrpcProto$SendMessageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendMessageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendMessageRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendMessageRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendMessageRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendMessageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendMessageRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder)GrpcProto$SendMessageRequest.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GrpcProto$SendMessageRequest prototype) {
        return GrpcProto$SendMessageRequest.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GrpcProto$SendMessageRequest> parser() {
        return GrpcProto$SendMessageRequest.DEFAULT_INSTANCE.getParserForType();
    }
}
