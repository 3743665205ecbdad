package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import app.core.wrap.MultiDelegate;

public final class e50 implements se_2 {
    public final j50 a;
    public final Boolean b;

    public e50(j50 a, Boolean b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final vf_2 zza(Object o) {
        List keys = (List) o;
        ArrayList futures = new ArrayList<>();
        j50 manager = this.a;
        for (Object key : keys) {
            futures.add(manager.a.a((j00) key));
        }
        zzamg inputs = zzamg.zzl(futures);
        i50 combiner = new i50(manager, keys, futures, this.b);
        Executor executor = manager.h;
        MultiDelegate callable = f4.a(combiner);
        we_2 combined = new we_2(inputs, false, false);
        combined.C = new zzawh(combined, callable, executor);
        combined.s();
        return combined;
    }
}
