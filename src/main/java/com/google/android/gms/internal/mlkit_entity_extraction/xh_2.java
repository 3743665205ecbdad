package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xh_2 extends bu implements iv {
    public xh_2(hu defaultInstance) {
        super(defaultInstance);
    }
}
