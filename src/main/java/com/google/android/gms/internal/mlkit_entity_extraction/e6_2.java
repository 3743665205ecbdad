package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.function.Supplier;

public final class e6_2 implements Supplier {
    @Override
    public final Object get() {
        int unused = zzamg.zzd;
        return new l7_2(4);
    }
}
