package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.Closeable;

public interface t0_2 extends Closeable {
    void zza();
}
