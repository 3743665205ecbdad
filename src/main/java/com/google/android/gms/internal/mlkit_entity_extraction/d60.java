package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d60 implements q4_2 {
    public final String c;
    public final sz d;

    public d60(sz value0, String key) {
        this.c = key;
        this.d = value0;
    }

    @Override
    public final Object zza(Object metadata) {
        bu builder = (yz) ((b00) metadata).p();
        String key0 = this.c;
        key0.getClass();
        sz value0 = this.d;
        value0.getClass();
        builder.o();
        b00.E((b00) builder.d).put(key0, value0);
        Object result = (b00) builder.u();
        return result;
    }
}
