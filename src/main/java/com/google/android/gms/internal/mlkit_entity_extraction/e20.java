package com.google.android.gms.internal.mlkit_entity_extraction;

public final class e20 {
    public static String a(zzoy value, String prefix) {
        return androidx.camera.camera2.internal.a_2.h(prefix, String.valueOf(value), ".");
    }
}
