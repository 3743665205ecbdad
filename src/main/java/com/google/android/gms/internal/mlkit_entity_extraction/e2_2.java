package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Callable;

public final class e2_2 implements Callable {
    public final f2_2 a;

    public e2_2(f2_2 a) {
        this.a = a;
    }

    @Override
    public final Object call() {
        f2_2 owner = this.a;
        synchronized (owner.d.g) {
            owner.c = null;
            return null;
        }
    }
}
