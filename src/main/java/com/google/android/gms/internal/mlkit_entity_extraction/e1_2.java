package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import app.core.wrap.MultiDelegate;

public final class e1_2 implements se_2 {
    public final g1_2 a;
    public final ArrayList b;
    public final int c;

    public e1_2(int c, g1_2 a, ArrayList b) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final vf_2 zza(Object o) {
        hv message = (hv) o;
        ArrayList futures = this.b;
        zzamg inputs = zzamg.zzl(futures);
        g1_2 owner = this.a;
        MultiDelegate callable = f4.a(new d1_2(owner, message, this.c, futures));
        Executor executor = owner.b;
        we_2 combined = new we_2(inputs, false, false);
        combined.C = new zzawh(combined, callable, executor);
        combined.s();
        return combined;
    }
}
