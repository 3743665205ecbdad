package com.google.android.gms.internal.mlkit_entity_extraction;

public final class e60 implements q4_2 {
    @Override
    public final Object zza(Object o) {
        return Boolean.FALSE;
    }
}
