package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.function.BiConsumer;

public final class p6_2 implements BiConsumer {
    @Override
    public final void accept(Object o, Object o1) {
        p7_2 accumulator = (p7_2) o;
        zzant range = (zzant) o1;
        accumulator.getClass();
        t4_2.f(range, "range must not be empty, but was %s", !range.zze());
        accumulator.a.add(range);
    }
}
