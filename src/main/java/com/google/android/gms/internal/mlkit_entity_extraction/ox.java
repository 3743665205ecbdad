package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ox extends bu implements iv {
    public ox() {
        super(null);
        throw null;
    }

    public ox(hu message) {
        super(message);
    }
}
