package com.google.android.gms.internal.mlkit_entity_extraction;

public interface q00 {
    ig_2 b(final sc_2 request);

    vf_2 c(final gf_2 request);

    vf_2 a(final la_2 request);
}
