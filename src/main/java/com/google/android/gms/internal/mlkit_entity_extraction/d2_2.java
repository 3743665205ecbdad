package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

public final class d2_2 implements se_2 {
    public final i2_2 a;
    public final b4_2 b;
    public final Executor c;

    public d2_2(i2_2 holder0, b4_2 action0, Executor executor0) {
        this.a = holder0;
        this.b = action0;
        this.c = executor0;
    }

    @Override
    public final vf_2 zza(Object input) {
        y1_2 mediaItemState = (y1_2) this.a.c;

        vf_2 variantsFuture = mediaItemState.a();

        c0.j job = f4.a(new v1_2(mediaItemState, variantsFuture, this.b, this.c));

        zzawl executor = zzawl.INSTANCE;

        return mediaItemState.h.a(job, executor);
    }
}
