package com.google.android.gms.internal.mlkit_entity_extraction;

public abstract class p5_2 {
    static {
        new o5_2();
    }

    public abstract long a();
}
