package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class d1_2 implements re_2 {
    public final g1_2 c;
    public final hv d;
    public final int f;
    public final ArrayList g;

    public d1_2(g1_2 owner, hv results0, int count, ArrayList futures0) {
        this.c = owner;
        this.d = results0;
        this.f = count;
        this.g = futures0;
    }

    @Override
    public final vf_2 zza() {
        vf_2 result = of_2.i(this.d);

        for (int i = 0; i < this.f; ++i) {
            if ((Boolean) of_2.n((Future) this.g.get(i))) {
                a1_2 source = (a1_2) this.c.a.get(i);

                b1_2 func = new b1_2(source, 0);

                vf_2 result0 = result;

                int unused = f4.a;
                b4_2 nextFunc = new b4_2(e3_2.b(), 0, func);

                result = of_2.m(result0, nextFunc, zzawl.INSTANCE);
            }
        }

        return result;
    }
}
