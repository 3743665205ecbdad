package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GrpcProto$Messages extends GeneratedMessageLite<GrpcProto$Messages, GrpcProto$Messages.MessagesBuilder> implements MessageLiteOrBuilder {
    public static final int MESSAGES_FIELD_NUMBER = 2;
    public static final int OFFSET_FIELD_NUMBER = 3;
    public static final int OPENATMESSAGE_FIELD_NUMBER = 4;
    private static volatile Parser<GrpcProto$Messages> PARSER = null;
    public static final int TOTALITEMS_FIELD_NUMBER = 1;
    private static final GrpcProto$Messages DEFAULT_INSTANCE;
    private int bitField0_;
    private int offset_;
    private int totalItems_;
    private Internal.ProtobufList<GrpcProto$Message> messages_;
    private String openAtMessage_;

    public static final class MessagesBuilder extends GeneratedMessageLite.Builder<GrpcProto$Messages, GrpcProto$Messages.MessagesBuilder> implements MessageLiteOrBuilder {
        public MessagesBuilder() {
            super(GrpcProto$Messages.defaultInstance());
        }

        public final void addAllMessages2(Iterable iterable) {
            copyOnWrite();
            GrpcProto$Messages.addAllMessagesTo(this.instance, iterable);
        }

        public final void setOffset2(int n) {
            copyOnWrite();
            GrpcProto$Messages.setOffsetTo(this.instance, n);
        }

        public final void setOpenAtMessage2(String string) {
            copyOnWrite();
            GrpcProto$Messages.setOpenAtMessageTo(this.instance, string);
        }

        public final void setTotalItems3(int n) {
            copyOnWrite();
            GrpcProto$Messages.setTotalItemsTo(this.instance, n);
        }
    }

    static {
        DEFAULT_INSTANCE = new GrpcProto$Messages();
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Messages.class, GrpcProto$Messages.DEFAULT_INSTANCE);
    }

    private GrpcProto$Messages() {
        super();
        this.messages_ = GeneratedMessageLite.emptyProtobufList();
        this.openAtMessage_ = "";
    }

    public static void addAllMessagesTo(GrpcProto$Messages messages, Iterable iterable) {
        messages.addAllMessages(iterable);
    }

    private void addAllMessages(Iterable<? extends GrpcProto$Message> iterable) {
        this.ensureMessagesIsMutable();
        AbstractMessageLite.addAll(iterable, this.messages_);
    }

    private void addMessages(GrpcProto$Message message) {
        message.getClass();
        this.ensureMessagesIsMutable();
        this.messages_.add(message);
    }

    private void addMessages(int n, GrpcProto$Message message) {
        message.getClass();
        this.ensureMessagesIsMutable();
        this.messages_.add(n, message);
    }

    public static void setOffsetTo(GrpcProto$Messages messages, int n) {
        messages.setOffset(n);
    }

    public static void setOpenAtMessageTo(GrpcProto$Messages messages, String string) {
        messages.setOpenAtMessage(string);
    }

    private void clearMessages() {
        this.messages_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearOffset() {
        this.offset_ = 0;
    }

    private void clearOpenAtMessage() {
        this.bitField0_ = this.bitField0_ & -2;
        this.openAtMessage_ = getDefaultInstance().getOpenAtMessage();
    }

    private void clearTotalItems() {
        this.totalItems_ = 0;
    }

    public static void setTotalItemsTo(GrpcProto$Messages messages, int n) {
        messages.setTotalItems(n);
    }

    public static GrpcProto$Messages defaultInstance() {
        return GrpcProto$Messages.DEFAULT_INSTANCE;
    }

    private void ensureMessagesIsMutable() {
        Internal.ProtobufList<GrpcProto$Message> protobufList = this.messages_;
        if (!protobufList.isModifiable()) {
            this.messages_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static GrpcProto$Messages getDefaultInstance() {
        return GrpcProto$Messages.DEFAULT_INSTANCE;
    }

    public static GrpcProto$Messages.MessagesBuilder newBuilder(GrpcProto$Messages messages) {
        return GrpcProto$Messages.DEFAULT_INSTANCE.createBuilder(messages);
    }

    public static GrpcProto$Messages.MessagesBuilder newBuilder() {
        return (GrpcProto$Messages.MessagesBuilder) GrpcProto$Messages.DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$Messages parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$Messages.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Messages parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$Messages.DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Messages parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$Messages parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcProto$Messages parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$Messages parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$Messages parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static GrpcProto$Messages parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcProto$Messages parseFrom(byte[] arr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, arr, extensionRegistry);
    }

    public static GrpcProto$Messages parseFrom(byte[] arr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, arr);
    }

    public static GrpcProto$Messages parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Messages parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Messages.DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<GrpcProto$Messages> parser() {
        return GrpcProto$Messages.DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMessages(int n) {
        this.ensureMessagesIsMutable();
        this.messages_.remove(n);
    }

    private void setMessages(int n, GrpcProto$Message message) {
        message.getClass();
        this.ensureMessagesIsMutable();
        this.messages_.set(n, message);
    }

    private void setOffset(int n) {
        this.offset_ = n;
    }

    private void setOpenAtMessage(String string) {
        string.getClass();
        this.bitField0_ = this.bitField0_ | 1;
        this.openAtMessage_ = string;
    }

    private void setOpenAtMessageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.openAtMessage_ = byteString.toStringUtf8();
        this.bitField0_ = this.bitField0_ | 1;
    }

    private void setTotalItems(int n) {
        this.totalItems_ = n;
    }

    public GrpcProto$Message getMessages(int n) {
        return this.messages_.get(n);
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public List<GrpcProto$Message> getMessagesList() {
        return this.messages_;
    }

    public MessageOrBuilderMarkerTwo getMessagesOrBuilder(int n) {
        return this.messages_.get(n);
    }

    public List<? extends MessageOrBuilderMarkerTwo> getMessagesOrBuilderList() {
        return this.messages_;
    }

    public int getOffset() {
        return this.offset_;
    }

    public String getOpenAtMessage() {
        return this.openAtMessage_;
    }

    public ByteString getOpenAtMessageBytes() {
        return ByteString.copyFromUtf8(this.openAtMessage_);
    }

    public int getTotalItems() {
        return this.totalItems_;
    }

    public boolean hasOpenAtMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        String str2 = "openAtMessage_";
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcProto$Messages();
            }
            case NEW_BUILDER: {
                return new GrpcProto$Messages.MessagesBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] arr = new Object[6];
                arr[0] = "bitField0_";
                arr[1] = "totalItems_";
                arr[2] = "messages_";
                arr[3] = GrpcProto$Message.class;
                arr[4] = "offset_";
                arr[5] = str2;
                String str = "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u000b\u0002\u001b\u0003\u000b\u0004\u1208\u0000";
                return GeneratedMessageLite.newMessageInfo(GrpcProto$Messages.DEFAULT_INSTANCE, str, arr);
            }
            case GET_DEFAULT_INSTANCE: {
                return GrpcProto$Messages.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GrpcProto$Messages> parser = GrpcProto$Messages.PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$Messages.class) {
                        parser = GrpcProto$Messages.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(GrpcProto$Messages.DEFAULT_INSTANCE);
                            GrpcProto$Messages.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
