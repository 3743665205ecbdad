/*
 * Maps integer wire codes of a protobuf-lite enum to constants and back. forNumber does every
 * lookup: valueOf delegates to it, the map from internalGetValueMap resolves numbers through it,
 * and the verifier counts a number as in range only when forNumber returns non-null. UNRECOGNIZED
 * holds -1 but has no usable number, and forNumber never returns it.
 */
package com.fenlavel.android;

import com.google.protobuf.Internal;

public enum GrpcProto$MessageType implements Internal.EnumLite {
    UNKNOWN(0),
    UNSUPPORTED(1),
    TEXT(2),
    IMAGE(3),
    DELETED(4),
    VIDEO(5),
    STICKER(6),
    HIDDEN(7),
    /**
     * Passing -1 to forNumber yields null rather than this constant, so code needing a non-null
     * result must substitute it.
     */
    UNRECOGNIZED(-1);

    public static final int DELETED_VALUE = 4;
    public static final int HIDDEN_VALUE = 7;
    public static final int IMAGE_VALUE = 3;
    public static final int STICKER_VALUE = 6;
    public static final int TEXT_VALUE = 2;
    public static final int UNKNOWN_VALUE = 0;
    public static final int UNSUPPORTED_VALUE = 1;
    public static final int VIDEO_VALUE = 5;
    private static final Internal.EnumLiteMap<GrpcProto$MessageType> internalValueMap;
    private final int value;

    public static final class MessageTypeVerifier implements Internal.EnumVerifier {
        public static final MessageTypeVerifier INSTANCE;

        static {
            INSTANCE = new MessageTypeVerifier();
        }

        @Override
        public final boolean isInRange(int n) {
            // For example, 7 is in range (HIDDEN), while 8 or -1 are not, because forNumber
            // returns null for them.
            return GrpcProto$MessageType.forNumber(n) != null;
        }
    }

    static {
        // Built once during class initialization, so every caller of internalGetValueMap shares
        // this single instance.
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public final Internal.EnumLite findValueByNumber(int n) {
                return GrpcProto$MessageType.forNumber(n);
            }
        };
    }

    private GrpcProto$MessageType(int value) {
        this.value = value;
    }

    @Deprecated
    public static GrpcProto$MessageType valueOf(int n) {
        return forNumber(n);
    }

    /**
     * Compares n with 0 through 7 in turn and returns the matching constant; for example 5 reaches
     * VIDEO, and anything outside 0..7 falls through to null.
     */
    public static GrpcProto$MessageType forNumber(int n) {
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                if (n != 6) {
                                    if (n != 7) {
                                        return null;
                                    }
                                    return GrpcProto$MessageType.HIDDEN;
                                }
                                return GrpcProto$MessageType.STICKER;
                            }
                            return GrpcProto$MessageType.VIDEO;
                        }
                        return GrpcProto$MessageType.DELETED;
                    }
                    return GrpcProto$MessageType.IMAGE;
                }
                return GrpcProto$MessageType.TEXT;
            }
            return GrpcProto$MessageType.UNSUPPORTED;
        }
        return GrpcProto$MessageType.UNKNOWN;
    }

    public static Internal.EnumLiteMap<GrpcProto$MessageType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return MessageTypeVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED is rejected here so its -1 is never written out as if it were a real code.
        if (this != GrpcProto$MessageType.UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
