package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface xf_2 extends ExecutorService, AutoCloseable {
    vf_2 u0(Callable callable);
}
