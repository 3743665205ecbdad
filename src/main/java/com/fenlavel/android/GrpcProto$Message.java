package com.fenlavel.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GrpcProto$Message extends GeneratedMessageLite<GrpcProto$Message, GrpcProto$Message.MessageBuilder> implements MessageOrBuilderMarkerTwo {
    private static final GrpcProto$Message DEFAULT_INSTANCE;
    public static final int ISFROMME_FIELD_NUMBER = 4;
    public static final int MEDIA_FIELD_NUMBER = 6;
    public static final int ORDER_FIELD_NUMBER = 9;
    public static final int ORIGINALID_FIELD_NUMBER = 1;
    private static volatile Parser<GrpcProto$Message> PARSER = null;
    public static final int REACTIONS_FIELD_NUMBER = 7;
    public static final int SENDERNAME_FIELD_NUMBER = 8;
    public static final int SENDER_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 10;
    public static final int TYPE_FIELD_NUMBER = 5;
    private int bitField0_;
    private boolean isFromMe_;
    private GrpcProto$Media media_;
    private long order_;
    private long timestamp_;
    private int type_;
    private String originalId_ = "";
    private String sender_ = "";
    private String text_ = "";
    private Internal.ProtobufList<GrpcProto$Reaction> reactions_ = GeneratedMessageLite.emptyProtobufList();
    private String senderName_ = "";

    public static final class MessageBuilder extends GeneratedMessageLite.Builder<GrpcProto$Message, MessageBuilder> implements MessageOrBuilderMarkerTwo {
        public MessageBuilder() {
            super(GrpcProto$Message.defaultInstance());
        }

        public final void addAllReactions(Iterable iterable) {
            copyOnWrite();
            GrpcProto$Message.applyAddAllReactions(this.instance, iterable);
        }

        public final void setIsFromMe(boolean value) {
            copyOnWrite();
            GrpcProto$Message.applyIsFromMe(this.instance, value);
        }

        public final void setMedia(GrpcProto$Media media) {
            copyOnWrite();
            GrpcProto$Message.applyMedia(this.instance, media);
        }

        public final void setOrder(long value) {
            copyOnWrite();
            GrpcProto$Message.applyOrder(this.instance, value);
        }

        public final void setOriginalId(String str) {
            copyOnWrite();
            GrpcProto$Message.applyOriginalId(this.instance, str);
        }

        public final void setSender(String str) {
            copyOnWrite();
            GrpcProto$Message.applySender(this.instance, str);
        }

        public final void setSenderName(String str) {
            copyOnWrite();
            GrpcProto$Message.applySenderName(this.instance, str);
        }

        public final void setText(String str) {
            copyOnWrite();
            GrpcProto$Message.applyText(this.instance, str);
        }

        public final void setTimestamp(long value) {
            copyOnWrite();
            GrpcProto$Message.applyTimestamp(this.instance, value);
        }

        public final void setType(GrpcProto$MessageType type) {
            copyOnWrite();
            GrpcProto$Message.applyType(this.instance, type);
        }
    }

    static {
        GrpcProto$Message message = new GrpcProto$Message();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Message.class, message);
    }

    private GrpcProto$Message() {
    }

    // Static accessors that let the builder reach the private mutators.
    public static void applyAddAllReactions(GrpcProto$Message message, Iterable iterable) {
        message.addAllReactions(iterable);
    }

    private void addAllReactions(Iterable<? extends GrpcProto$Reaction> iterable) {
        ensureReactionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.reactions_);
    }

    private void addReactions(GrpcProto$Reaction reaction) {
        reaction.getClass();
        ensureReactionsIsMutable();
        this.reactions_.add(reaction);
    }

    public static void applyIsFromMe(GrpcProto$Message message, boolean value) {
        message.setIsFromMe(value);
    }

    public static void applyMedia(GrpcProto$Message message, GrpcProto$Media media) {
        message.setMedia(media);
    }

    private void clearIsFromMe() {
        this.isFromMe_ = false;
    }

    private void clearMedia() {
        this.media_ = null;
        this.bitField0_ &= -5;
    }

    private void clearOrder() {
        this.order_ = 0L;
    }

    private void clearOriginalId() {
        this.originalId_ = getDefaultInstance().getOriginalId();
    }

    private void clearReactions() {
        this.reactions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSender() {
        this.bitField0_ &= -2;
        this.sender_ = getDefaultInstance().getSender();
    }

    private void clearSenderName() {
        this.bitField0_ &= -9;
        this.senderName_ = getDefaultInstance().getSenderName();
    }

    private void clearText() {
        this.bitField0_ &= -3;
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0L;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static void applyOrder(GrpcProto$Message message, long value) {
        message.setOrder(value);
    }

    public static void applyOriginalId(GrpcProto$Message message, String str) {
        message.setOriginalId(str);
    }

    private void ensureReactionsIsMutable() {
        Internal.ProtobufList<GrpcProto$Reaction> reactions = this.reactions_;
        if (reactions.isModifiable()) {
            return;
        }
        this.reactions_ = GeneratedMessageLite.mutableCopy(reactions);
    }

    public static void applySender(GrpcProto$Message message, String str) {
        message.setSender(str);
    }

    public static void applySenderName(GrpcProto$Message message, String str) {
        message.setSenderName(str);
    }

    public static GrpcProto$Message getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void applyText(GrpcProto$Message message, String str) {
        message.setText(str);
    }

    public static void applyTimestamp(GrpcProto$Message message, long value) {
        message.setTimestamp(value);
    }

    public static void applyType(GrpcProto$Message message, GrpcProto$MessageType type) {
        message.setType(type);
    }

    public static GrpcProto$Message defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeMedia(GrpcProto$Media media) {
        media.getClass();
        GrpcProto$Media currentMedia = this.media_;
        if (currentMedia == null || currentMedia == GrpcProto$Media.getDefaultInstance()) {
            this.media_ = media;
        } else {
            this.media_ = GrpcProto$Media.newBuilder(this.media_).mergeFrom(media).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$Message parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Message parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GrpcProto$Message> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeReactions(int i) {
        ensureReactionsIsMutable();
        this.reactions_.remove(i);
    }

    private void setIsFromMe(boolean value) {
        this.isFromMe_ = value;
    }

    private void setMedia(GrpcProto$Media media) {
        media.getClass();
        this.media_ = media;
        this.bitField0_ |= 4;
    }

    private void setOrder(long value) {
        this.order_ = value;
    }

    private void setOriginalId(String str) {
        str.getClass();
        this.originalId_ = str;
    }

    private void setOriginalIdBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.originalId_ = byteString.toStringUtf8();
    }

    private void setReactions(int i, GrpcProto$Reaction reaction) {
        reaction.getClass();
        ensureReactionsIsMutable();
        this.reactions_.set(i, reaction);
    }

    private void setSender(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.sender_ = str;
    }

    private void setSenderBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sender_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setSenderName(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.senderName_ = str;
    }

    private void setSenderNameBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.senderName_ = byteString.toStringUtf8();
        this.bitField0_ |= 8;
    }

    private void setText(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.text_ = str;
    }

    private void setTextBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.text_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setType(GrpcProto$MessageType type) {
        this.type_ = type.getNumber();
    }

    private void setTypeValue(int i) {
        this.type_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<GrpcProto$Message> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$Message();
            case NEW_BUILDER:
                return new MessageBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "originalId_", "sender_", "text_", "isFromMe_", "type_", "media_", "reactions_", GrpcProto$Reaction.class, "senderName_", "order_", "timestamp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\u0001\u0001\n\n\0\u0001\0\u0001\u0208\u0002\u1208\0\u0003\u1208\u0001\u0004\u0007\u0005\f\u0006\u1009\u0002\u0007\u001b\b\u1208\u0003\t\u0002\n\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$Message> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (GrpcProto$Message.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public boolean getIsFromMe() {
        return this.isFromMe_;
    }

    public GrpcProto$Media getMedia() {
        GrpcProto$Media media = this.media_;
        return media == null ? GrpcProto$Media.getDefaultInstance() : media;
    }

    public long getOrder() {
        return this.order_;
    }

    public String getOriginalId() {
        return this.originalId_;
    }

    public ByteString getOriginalIdBytes() {
        return ByteString.copyFromUtf8(this.originalId_);
    }

    public GrpcProto$Reaction getReactions(int i) {
        return this.reactions_.get(i);
    }

    public int getReactionsCount() {
        return this.reactions_.size();
    }

    public List<GrpcProto$Reaction> getReactionsList() {
        return this.reactions_;
    }

    public MessageOrBuilderMarkerThree getReactionsOrBuilder(int i) {
        return this.reactions_.get(i);
    }

    public List<? extends MessageOrBuilderMarkerThree> getReactionsOrBuilderList() {
        return this.reactions_;
    }

    public String getSender() {
        return this.sender_;
    }

    public ByteString getSenderBytes() {
        return ByteString.copyFromUtf8(this.sender_);
    }

    public String getSenderName() {
        return this.senderName_;
    }

    public ByteString getSenderNameBytes() {
        return ByteString.copyFromUtf8(this.senderName_);
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public GrpcProto$MessageType getType() {
        GrpcProto$MessageType type = GrpcProto$MessageType.forNumber(this.type_);
        return type == null ? GrpcProto$MessageType.UNRECOGNIZED : type;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public boolean hasMedia() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSender() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSenderName() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasText() {
        return (this.bitField0_ & 2) != 0;
    }

    public static MessageBuilder newBuilder(GrpcProto$Message message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static GrpcProto$Message parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Message parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$Message parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addReactions(int i, GrpcProto$Reaction reaction) {
        reaction.getClass();
        ensureReactionsIsMutable();
        this.reactions_.add(i, reaction);
    }

    public static GrpcProto$Message parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$Message parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcProto$Message parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GrpcProto$Message parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Message parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Message parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
