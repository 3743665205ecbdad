package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Callable;

public final class g10 implements Callable {
    @Override
    public final Object call() {
        return null;
    }
}
