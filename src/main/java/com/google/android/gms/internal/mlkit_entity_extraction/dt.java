package com.google.android.gms.internal.mlkit_entity_extraction;

public abstract class dt {
    public abstract void a(int index, byte[] bytes);
}
