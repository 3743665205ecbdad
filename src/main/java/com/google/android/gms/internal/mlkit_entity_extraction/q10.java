package com.google.android.gms.internal.mlkit_entity_extraction;

public final class q10 implements se_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public q10(Object first, int kind, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final vf_2 zza(Object input) {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0: {
                Void ignored = (Void) input;
                ((wf_2) first).run();
                return (z90) second;
            }
            default: {
                z40 owner = (z40) first;
                d00 descriptor = (d00) second;
                n90 result = (n90) input;

                rd_2 pending = owner.g(owner.c.b(descriptor));
                l20 callback = new l20(owner, 2, result);
                int ignoredFlag = f4.a;
                x3 trace = e3_2.b();
                return of_2.m(pending, new b4_2(trace, 0, callback), owner.h);
            }
        }
    }
}
