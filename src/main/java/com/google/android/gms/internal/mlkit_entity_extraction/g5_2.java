package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Objects;

public final class g5_2 extends bu implements iv {
    // Always fails with a NullPointerException.
    public g5_2() {
        super(Objects.requireNonNull((hu) null));
    }

    public g5_2(hu message) {
        super(message);
    }
}
