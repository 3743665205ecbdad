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

public final class GrpcProto$SendReadReceiptRequest extends GeneratedMessageLite<GrpcProto$SendReadReceiptRequest, GrpcProto$SendReadReceiptRequest.Builder> implements MessageLiteOrBuilder {
    private static final GrpcProto$SendReadReceiptRequest DEFAULT_INSTANCE;
    public static final int ORIGINALID_FIELD_NUMBER = 2;
    private static volatile Parser<GrpcProto$SendReadReceiptRequest> PARSER = null;
    public static final int ROOMID_FIELD_NUMBER = 1;
    private String roomId_ = "";
    private String originalId_ = "";

    private GrpcProto$SendReadReceiptRequest() {
    }

    public static GrpcProto$SendReadReceiptRequest getDefault() {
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

    private void clearOriginalId() {
        this.originalId_ = getDefaultInstance().getOriginalId();
    }

    private void setOriginalId(String value) {
        value.getClass();
        this.originalId_ = value;
    }

    private void setOriginalIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.originalId_ = value.toStringUtf8();
    }

    public String getOriginalId() {
        return this.originalId_;
    }

    public ByteString getOriginalIdBytes() {
        return ByteString.copyFromUtf8(this.originalId_);
    }

    public static GrpcProto$SendReadReceiptRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$SendReadReceiptRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$SendReadReceiptRequest.getDefault());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$SendReadReceiptRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"roomId_", "originalId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$SendReadReceiptRequest> parser = GrpcProto$SendReadReceiptRequest.PARSER;
                if (parser == null) {
                    Class lockClass = GrpcProto$SendReadReceiptRequest.class;
                    synchronized (lockClass) {
                        parser = GrpcProto$SendReadReceiptRequest.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE);
                            GrpcProto$SendReadReceiptRequest.PARSER = parser;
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
        GrpcProto$SendReadReceiptRequest defaultInstance = new GrpcProto$SendReadReceiptRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$SendReadReceiptRequest.class, defaultInstance);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendReadReceiptRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendReadReceiptRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder)GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GrpcProto$SendReadReceiptRequest prototype) {
        return GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GrpcProto$SendReadReceiptRequest> parser() {
        return GrpcProto$SendReadReceiptRequest.DEFAULT_INSTANCE.getParserForType();
    }
}
