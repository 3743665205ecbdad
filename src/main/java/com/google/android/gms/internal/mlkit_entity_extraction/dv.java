package com.google.android.gms.internal.mlkit_entity_extraction;

public final class dv {
    public static final int a;

    static {
        a = 0;
        qv instance = qv.c;
    }
}
