package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g4_2 {
    // True when the byte is not a UTF-8 continuation byte.
    public static boolean a(byte b) {
        return b > -65;
    }
}
