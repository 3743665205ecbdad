package com.fenlavel.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One chat of the watch's chat list (WearService.getChats): its name, room id, preview line, unread
 * count, muted flag, formatted time and whether it is a group. The watch's own message definition is
 * in no file; the fields are numbered in the order WearService sets them.
 */
public final class GrpcProto$Chat extends GeneratedMessageLite<GrpcProto$Chat, GrpcProto$Chat.ChatBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<GrpcProto$Chat> PARSER = null;
    private static final GrpcProto$Chat DEFAULT_INSTANCE;
    private String name_ = "";
    private String roomId_ = "";
    private String preview_ = "";
    private int unread_;
    private boolean muted_;
    private String timestamp_ = "";
    private boolean isGroup_;

    public static final class ChatBuilder extends GeneratedMessageLite.Builder<GrpcProto$Chat, GrpcProto$Chat.ChatBuilder> implements MessageLiteOrBuilder {
        public ChatBuilder() {
            super(GrpcProto$Chat.DEFAULT_INSTANCE);
        }

        public final void setName(String name) {
            copyOnWrite();
            name.getClass();
            this.instance.name_ = name;
        }

        public final void setRoomId(String roomId) {
            copyOnWrite();
            roomId.getClass();
            this.instance.roomId_ = roomId;
        }

        public final void setPreview(String preview) {
            copyOnWrite();
            preview.getClass();
            this.instance.preview_ = preview;
        }

        public final void setUnread(int unread) {
            copyOnWrite();
            this.instance.unread_ = unread;
        }

        public final void setMuted(boolean muted) {
            copyOnWrite();
            this.instance.muted_ = muted;
        }

        public final void setTimestamp(String timestamp) {
            copyOnWrite();
            timestamp.getClass();
            this.instance.timestamp_ = timestamp;
        }

        public final void setIsGroup(boolean isGroup) {
            copyOnWrite();
            this.instance.isGroup_ = isGroup;
        }
    }

    static {
        DEFAULT_INSTANCE = new GrpcProto$Chat();
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Chat.class, GrpcProto$Chat.DEFAULT_INSTANCE);
    }

    private GrpcProto$Chat() {
        super();
    }

    public static GrpcProto$Chat getDefaultInstance() {
        return GrpcProto$Chat.DEFAULT_INSTANCE;
    }

    public static GrpcProto$Chat.ChatBuilder newBuilder() {
        return (GrpcProto$Chat.ChatBuilder) GrpcProto$Chat.DEFAULT_INSTANCE.createBuilder();
    }

    public String getName() {
        return this.name_;
    }

    public String getRoomId() {
        return this.roomId_;
    }

    public String getPreview() {
        return this.preview_;
    }

    public int getUnread() {
        return this.unread_;
    }

    public boolean getMuted() {
        return this.muted_;
    }

    public String getTimestamp() {
        return this.timestamp_;
    }

    public boolean getIsGroup() {
        return this.isGroup_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcProto$Chat();
            }
            case NEW_BUILDER: {
                return new GrpcProto$Chat.ChatBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] arr = new Object[] {"name_", "roomId_", "preview_", "unread_", "muted_", "timestamp_", "isGroup_"};
                // Seven fields, 1-7: three strings, an int32, a bool, a string and a bool.
                String str = "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0007\u0006\u0208\u0007\u0007";
                return GeneratedMessageLite.newMessageInfo(GrpcProto$Chat.DEFAULT_INSTANCE, str, arr);
            }
            case GET_DEFAULT_INSTANCE: {
                return GrpcProto$Chat.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GrpcProto$Chat> parser = GrpcProto$Chat.PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$Chat.class) {
                        parser = GrpcProto$Chat.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(GrpcProto$Chat.DEFAULT_INSTANCE);
                            GrpcProto$Chat.PARSER = parser;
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
