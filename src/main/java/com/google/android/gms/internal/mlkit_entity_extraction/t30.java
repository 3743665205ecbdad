package com.google.android.gms.internal.mlkit_entity_extraction;

public final class t30 implements se_2 {
    public final t40 a;
    public final sz b;
    public final oz c;
    public final j00 d;
    public final long e;

    public t30(t40 a, sz b, oz c, j00 d, long e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final vf_2 zza(Object o) {
        return (Boolean) o ? rf_2.d : a.i(b, c, d, e);
    }
}
