package com.google.android.gms.internal.mlkit_entity_extraction;

public final class p60 implements q4_2 {
    public final String c;
    public final m00 d;

    public p60(m00 d, String c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object zza(Object o) {
        n00 builder = (n00) ((p00) o).p();
        String key = this.c;
        builder.w(d, key);
        return (p00) builder.u();
    }
}
