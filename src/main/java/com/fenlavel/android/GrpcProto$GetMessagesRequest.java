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

public final class GrpcProto$GetMessagesRequest extends GeneratedMessageLite<GrpcProto$GetMessagesRequest, GrpcProto$GetMessagesRequest.GetMessagesRequestBuilder> implements MessageLiteOrBuilder {
    public static final int INCLUDECOUNT_FIELD_NUMBER = 4;
    public static final int LIMIT_FIELD_NUMBER = 3;
    public static final int OPENATUNREAD_FIELD_NUMBER = 5;
    private static final GrpcProto$GetMessagesRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$GetMessagesRequest> PARSER = null;
    public static final int POSITION_FIELD_NUMBER = 2;
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int TARGETMESSAGE_FIELD_NUMBER = 6;
    private int bitField0_;
    private boolean includeCount_;
    private int limit_;
    private boolean openAtUnread_;
    private int position_;
    private String roomId_ = "";
    private String targetMessage_ = "";

    private GrpcProto$GetMessagesRequest() {
    }

    public static final class GetMessagesRequestBuilder extends Builder<GrpcProto$GetMessagesRequest, GetMessagesRequestBuilder> implements MessageLiteOrBuilder {
        public GetMessagesRequestBuilder() {
            super(GrpcProto$GetMessagesRequest.defaultInstance());
        }
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    public String getRoomId() {
        return this.roomId_;
    }

    public ByteString getRoomIdBytes() {
        return ByteString.copyFromUtf8(this.roomId_);
    }

    private void setRoomId(String value) {
        value.getClass();
        this.roomId_ = value;
    }

    private void setRoomIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.roomId_ = value.toStringUtf8();
    }

    private void setPosition(int value) {
        this.position_ = value;
    }

    private void clearPosition() {
        this.position_ = 0;
    }

    public int getPosition() {
        return this.position_;
    }

    private void setLimit(int value) {
        this.limit_ = value;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    public int getLimit() {
        return this.limit_;
    }

    private void setIncludeCount(boolean value) {
        this.includeCount_ = value;
    }

    private void clearIncludeCount() {
        this.includeCount_ = false;
    }

    public boolean getIncludeCount() {
        return this.includeCount_;
    }

    private void setOpenAtUnread(boolean value) {
        this.openAtUnread_ = value;
    }

    private void clearOpenAtUnread() {
        this.openAtUnread_ = false;
    }

    public boolean getOpenAtUnread() {
        return this.openAtUnread_;
    }

    private void setTargetMessage(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.targetMessage_ = value;
    }

    private void clearTargetMessage() {
        this.bitField0_ &= -2;
        this.targetMessage_ = getDefaultInstance().getTargetMessage();
    }

    @Deprecated
    public String getTargetMessage() {
        return this.targetMessage_;
    }

    @Deprecated
    public ByteString getTargetMessageBytes() {
        return ByteString.copyFromUtf8(this.targetMessage_);
    }

    private void setTargetMessageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.targetMessage_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Deprecated
    public boolean hasTargetMessage() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public static GrpcProto$GetMessagesRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetMessagesRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetMessagesRequestBuilder newBuilder() {
        return (GetMessagesRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetMessagesRequestBuilder newBuilder(GrpcProto$GetMessagesRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetMessagesRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetMessagesRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetMessagesRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcProto$GetMessagesRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetMessagesRequest();
            case NEW_BUILDER:
                return new GetMessagesRequestBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u000b\u0003\u000b\u0004\u0007\u0005\u0007\u0006\u1208\u0000", new Object[]{"bitField0_", "roomId_", "position_", "limit_", "includeCount_", "openAtUnread_", "targetMessage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$GetMessagesRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$GetMessagesRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    static {
        GrpcProto$GetMessagesRequest grpcProto$GetMessagesRequest = new GrpcProto$GetMessagesRequest();
        DEFAULT_INSTANCE = grpcProto$GetMessagesRequest;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetMessagesRequest.class, grpcProto$GetMessagesRequest);
    }
}
