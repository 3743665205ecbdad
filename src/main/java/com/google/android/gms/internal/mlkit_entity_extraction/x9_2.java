package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.atomic.AtomicInteger;

public final class x9_2 extends u9 {
    public static final v9_2 d = new v9_2(1);
    public static final w9_2 e = new w9_2();
    public final AtomicInteger c = new AtomicInteger();

    @Override
    public final void a() {
        this.c.decrementAndGet();
    }
}
