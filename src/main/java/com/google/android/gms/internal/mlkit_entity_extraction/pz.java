package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pz extends bu implements iv {
    // Not meant to be used; always fails.
    public pz() {
        super(null);
        throw null;
    }

    public pz(hu defaultInstance) {
        super(defaultInstance);
    }
}
