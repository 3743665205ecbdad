package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g7_2 extends i7_2 {
    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final i7_2 b(Comparable comparable, Comparable comparable2) {
        int result = comparable.compareTo(comparable2);
        return result < 0 ? i7_2.b : result > 0 ? i7_2.c : i7_2.a;
    }
}
