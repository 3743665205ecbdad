package com.google.android.gms.internal.mlkit_entity_extraction;

public interface t10 {
    int zza(Object value);
}
