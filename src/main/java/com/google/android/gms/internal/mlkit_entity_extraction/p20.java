package com.google.android.gms.internal.mlkit_entity_extraction;

public final class p20 implements se_2 {
    public final t40 a;
    public final j00 b;
    public final String c;
    public final long d;
    public final oz e;
    public final sz f;
    public final int g;

    public p20(t40 a, j00 b, String c, long d, oz e, sz f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final vf_2 zza(Object o) {
        Void unused = (Void) o;
        t40 manager = this.a;
        d70 store = manager.c;
        store.getClass();
        bu builder = m00.F();
        zzef status = zzef.DOWNLOAD_COMPLETE;
        builder.o();
        m00.O((m00) builder.d, status);
        String name = this.c;
        String sharedName = "android_shared_".concat(String.valueOf(name));
        builder.o();
        m00.N((m00) builder.d, sharedName);
        builder.o();
        m00.K((m00) builder.d);
        builder.o();
        m00 pending = (m00) builder.d;
        long time = this.d;
        m00.P(pending, time);
        builder.o();
        m00.L((m00) builder.d, name);
        m00 entry = (m00) builder.u();
        vf_2 future = store.b.b(b, entry);
        c40 callback = new c40(manager, e, f, g, time);
        int ignored = f4.a;
        x3 trace = e3_2.b();
        return of_2.m(future, new b4_2(trace, 0, callback), manager.e);
    }
}
