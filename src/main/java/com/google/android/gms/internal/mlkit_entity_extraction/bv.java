package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bv {
    public final av a;

    public bv(zzcah keyType, zzcah valueType, Object defaultValue) {
        this.a = new av(keyType, valueType, defaultValue);
    }

    public static int a(av metadata, Object key, Object value) {
        int keySize = xt.a(metadata.a, 1, key);
        return xt.a(metadata.b, 2, value) + keySize;
    }

    public static void c(ot output, av metadata, Object key, Object value) {
        xt.g(output, metadata.a, 1, key);
        xt.g(output, metadata.b, 2, value);
    }

    public final av b() {
        return this.a;
    }
}
