package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class q1_2 implements a1_2 {
    public SharedPreferences e;
    public final Context a;
    public final Executor b;
    public final String c;
    public final androidx.compose.foundation.lazy.staggeredgrid.k_2 f;
    public final j5_2 d;

    public q1_2(o1_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.f = builder.e;
        this.d = builder.d;
    }

    @Override
    public final rf_2 a(hv message) {
        gg.n_2 transform = new gg.n_2(this.e);
        return of_2.i(((p1_2) this.f.d).a(transform, message));
    }


    @Override
    public final ig_2 b() {
        m1_2 migration = new m1_2(this);
        ig_2 ig = new ig_2(migration);
        this.b.execute(ig);

        return ig;
    }

    @Override
    public final vf_2 zza() {
        j5_2 flag = this.d;
        if ((Boolean) flag.zza()) {
            return rf_2.d;
        } else {

            com.google.android.gms.internal.mlkit_code_scanner.oc_2 task =
                    new com.google.android.gms.internal.mlkit_code_scanner.oc_2(this, 1);
            ig_2 ig = new ig_2(task);
            this.b.execute(ig);

            return ig;
        }
    }
}
