package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;

import java.util.concurrent.Executor;

public final class g70 implements jy {
    public final Object c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;

    public g70(Object contextSource, Object firstProvider, Object secondProvider, Object zzaihProvider, Object executorProvider) {
        this.c = contextSource;
        this.d = firstProvider;
        this.f = secondProvider;
        this.g = zzaihProvider;
        this.n = executorProvider;
    }

    @Override
    public f70 c() {
        Context context = ((o70) this.c).a();
        e20 first = (e20) ((iy) this.d).c();
        t70 second = (t70) ((iy) this.f).c();
        zzaih zzaih1 = (zzaih) ((iy) this.g).c();
        Executor executor = (Executor) ((iy) this.n).c();
        return new f70(context, zzaih1, executor);
    }
}
