package com.google.android.gms.internal.mlkit_entity_extraction;

public abstract class p2_2 {
    public abstract st a();

    public abstract hv b();
}
