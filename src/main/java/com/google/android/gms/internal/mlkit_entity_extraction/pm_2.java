package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pm_2 extends du {
    public pm_2(int value, hu negotiatedVersion) {
        super(value, negotiatedVersion);
    }

    // Not meant to be used; always fails.
    public pm_2() {
        super(0, null);
        throw null;
    }
}
