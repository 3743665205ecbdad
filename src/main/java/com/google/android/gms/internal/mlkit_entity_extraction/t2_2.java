package com.google.android.gms.internal.mlkit_entity_extraction;

public final class t2_2 implements Runnable {
    public final x2_2 c;
    public final hg_2 d;
    public final v2_2 f;

    public t2_2(x2_2 c, hg_2 d, v2_2 f) {
        this.c = c;
        this.d = d;
        this.f = f;
    }

    @Override
    public final void run() {
        hg_2 d = this.d;
        yd_2 f = this.f;
        Object result;
        try {
            result = of_2.n(d);
        } catch (Throwable e) {
            f.e(d);
            return;
        }
        yd_2 target = c.f;
        target.l(result);
        f.e(target);
    }
}
