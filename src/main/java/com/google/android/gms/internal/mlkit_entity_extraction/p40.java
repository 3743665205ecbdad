package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class p40 implements se_2 {
    public final int a;
    public final Object d;
    public final d00 b;
    public final se_2 c;
    public final Serializable e;

    public p40(t40 d, d00 b, se_2 c, ArrayList e) {
        a = 0;
        this.d = d;
        this.b = b;
        this.c = c;
        this.e = e;
    }

    @Override
    public final vf_2 zza(Object o) {
        int mode = this.a;
        Serializable payload = this.e;
        Object owner = this.d;
        switch (mode) {
            case 0:
                {
                    t40 manager = (t40) owner;
                    ArrayList list = (ArrayList) payload;
                    m70 result = (m70) o;
                    sz file;
                    if (result.b() != null) {
                        file = result.b();
                    } else {
                        file = result.a();
                    }
                    d00 key = this.b;
                    if (file == null) {
                        t40.m(list, key);
                        throw null;
                    }
                    q2_2 helper = new q2_2();
                    z90 future = manager.a(key, file, this.c, helper);
                    e10 step = new e10(manager, list, file, key);
                    Executor executor = manager.e;
                    int ignored = f4.a;
                    x3 trace = e3_2.b();
                    return of_2.m(future, new b4_2(trace, 0, step), executor);
                }
            default:
                {
                    x50 source = (x50) owner;
                    zzaih data = (zzaih) payload;
                    Void unused = (Void) o;
                    uz outputs = (uz) data.zzd();
                    t40 manager = source.b;
                    AtomicReference reference = new AtomicReference<>();
                    d00 key = this.b;
                    vf_2 future = manager.k(key, false);
                    u20 step = new u20(manager, key, reference, outputs, this.c);
                    int ignored = f4.a;
                    x3 trace = e3_2.b();
                    b4_2 transform = new b4_2(trace, 0, step);
                    Executor executor = manager.e;
                    je_2 chained = of_2.m(future, transform, executor);
                    Class<Exception> exceptionType = Exception.class;
                    v20 fallback = new v20(manager, reference, key);
                    x3 fallbackTrace = e3_2.b();
                    return of_2.g(chained, exceptionType, new b4_2(fallbackTrace, 0, fallback), executor);
                }
        }
    }

    public p40(x50 d, d00 b, zzaih e, o10 c) {
        a = 1;
        this.d = d;
        this.b = b;
        this.e = e;
        this.c = c;
    }
}
