package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class g1_2 implements se_2 {
    public final zzamg a;
    public final Executor b;

    public g1_2(zzamg futures, xf_2 executor) {
        this.a = futures;
        this.b = executor;
    }

    @Override
    public final vf_2 zza(Object obj) {
        z0_2 source = (z0_2) obj;
        zzamg futures = this.a;
        int size = futures.size();
        ArrayList results = new ArrayList<>(size);
        m7_2 it = (m7_2) futures.listIterator(0);
        while (it.hasNext()) {
            results.add(((a1_2) it.next()).b());
        }
        e1_2 first = new e1_2(size, this, results);
        int unused = f4.a;
        ke_2 combined = source.a(new b4_2(e3_2.b(), 0, first), zzawl.INSTANCE);
        f1_2 second = new f1_2(size, this, results);
        return of_2.m(combined, new b4_2(e3_2.b(), 0, second), zzawl.INSTANCE);
    }
}
