package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g50 implements se_2 {
    public final int a;
    public final Object c;
    public final j00 b;
    public final hu d;

    public g50(Object target, j00 entry, hu message, int kind) {
        this.a = kind;
        this.c = target;
        this.b = entry;
        this.d = message;
    }

    @Override
    public final vf_2 zza(Object obj) {
        int kind = this.a;
        hu message = this.d;
        j00 entry = this.b;
        Object target = this.c;
        switch (kind) {
            case 0: {
                j50 store = (j50) target;
                m00 value = (m00) message;
                n90 result = (n90) obj;
                rd_2 pending = store.e(store.b.b(entry, value));
                t1_2 next = new t1_2(store, 1, result);
                int unused = f4.a;
                return of_2.m(pending, new b4_2(e3_2.b(), 0, next), store.h);
            }
            default: {
                d70 resolver = (d70) target;
                oz file = (oz) message;
                return resolver.d((String) obj, entry.M(), file.M());
            }
        }
    }
}
