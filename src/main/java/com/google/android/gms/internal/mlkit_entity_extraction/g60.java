package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g60 implements q4_2 {
    public final String c;

    public g60(String key) {
        this.c = key;
    }

    @Override
    public final Object zza(Object obj) {
        bu builder = (yz) ((b00) obj).p();
        String key = this.c;
        key.getClass();
        builder.o();
        b00.E((b00) builder.d).remove(key);
        return (b00) builder.u();
    }
}
