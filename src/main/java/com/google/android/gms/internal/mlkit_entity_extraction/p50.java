package com.google.android.gms.internal.mlkit_entity_extraction;

public final class p50 implements se_2 {
    public final x50 a;
    public final d00 b;
    public final se_2 c;

    public p50(x50 a, d00 b, se_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final vf_2 zza(Object o) {
        sz file = (sz) o;
        if (file == null) {
            return of_2.i(zzmu.PENDING);
        }
        t40 manager = a.b;
        q2_2 helper = new q2_2();
        return manager.a(this.b, file, c, helper);
    }
}
