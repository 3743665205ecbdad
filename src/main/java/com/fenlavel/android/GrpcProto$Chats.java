package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * The watch's chat list (WearService.getChats): the total count (-1 when not asked for) and a page
 * of chats. Numbered in the order WearService sets the fields.
 */
public final class GrpcProto$Chats extends GeneratedMessageLite<GrpcProto$Chats, GrpcProto$Chats.ChatsBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<GrpcProto$Chats> PARSER = null;
    private static final GrpcProto$Chats DEFAULT_INSTANCE;
    private int totalItems_;
    private Internal.ProtobufList<GrpcProto$Chat> chats_ = GeneratedMessageLite.emptyProtobufList();

    public static final class ChatsBuilder extends GeneratedMessageLite.Builder<GrpcProto$Chats, GrpcProto$Chats.ChatsBuilder> implements MessageLiteOrBuilder {
        public ChatsBuilder() {
            super(GrpcProto$Chats.DEFAULT_INSTANCE);
        }

        public final void setTotalItems(int totalItems) {
            copyOnWrite();
            this.instance.totalItems_ = totalItems;
        }

        public final void addAllChats(Iterable<? extends GrpcProto$Chat> chats) {
            copyOnWrite();
            if (!this.instance.chats_.isModifiable()) {
                this.instance.chats_ = GeneratedMessageLite.mutableCopy(this.instance.chats_);
            }
            AbstractMessageLite.addAll(chats, this.instance.chats_);
        }
    }

    static {
        DEFAULT_INSTANCE = new GrpcProto$Chats();
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Chats.class, GrpcProto$Chats.DEFAULT_INSTANCE);
    }

    private GrpcProto$Chats() {
        super();
    }

    public static GrpcProto$Chats getDefaultInstance() {
        return GrpcProto$Chats.DEFAULT_INSTANCE;
    }

    public static GrpcProto$Chats.ChatsBuilder newBuilder() {
        return (GrpcProto$Chats.ChatsBuilder) GrpcProto$Chats.DEFAULT_INSTANCE.createBuilder();
    }

    public int getTotalItems() {
        return this.totalItems_;
    }

    public List<GrpcProto$Chat> getChatsList() {
        return this.chats_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcProto$Chats();
            }
            case NEW_BUILDER: {
                return new GrpcProto$Chats.ChatsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] arr = new Object[] {"totalItems_", "chats_", GrpcProto$Chat.class};
                // Two fields: 1 an int32, 2 the repeated Chat.
                String str = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002\u001b";
                return GeneratedMessageLite.newMessageInfo(GrpcProto$Chats.DEFAULT_INSTANCE, str, arr);
            }
            case GET_DEFAULT_INSTANCE: {
                return GrpcProto$Chats.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GrpcProto$Chats> parser = GrpcProto$Chats.PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$Chats.class) {
                        parser = GrpcProto$Chats.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(GrpcProto$Chats.DEFAULT_INSTANCE);
                            GrpcProto$Chats.PARSER = parser;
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
