package com.google.android.gms.internal.mlkit_entity_extraction;

public final class t20 implements q4_2 {
    public final zzmu c;

    public t20(zzmu c) {
        this.c = c;
    }

    @Override
    public final Object zza(Object o) {
        return c;
    }
}
