package com.google.android.gms.internal.mlkit_entity_extraction;

public interface p1_2 {
    hv a(gg.n_2 input, hv message);
}
