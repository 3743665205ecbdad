package com.google.android.gms.internal.mlkit_entity_extraction;

public interface x80 {
    vf_2 a(zzamg requestOptions);

    void b();
}
