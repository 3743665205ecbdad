package com.google.android.gms.internal.mlkit_entity_extraction;

public final class p10 implements q4_2 {
    public final int c;

    public p10(int kind) {
        c = kind;
    }

    @Override
    public final Object zza(Object o) {
        switch (this.c) {
            case 0:
                {
                    a4_2 value = (a4_2) o;
                    value.getClass();
                    return value;
                }
            default:
                return new n90(o, null, true);
        }
    }
}
