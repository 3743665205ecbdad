package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xg_2 extends bu implements iv {
    public xg_2(hu defaultInstance) {
        super(defaultInstance);
    }
}
