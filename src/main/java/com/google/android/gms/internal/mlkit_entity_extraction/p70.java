package com.google.android.gms.internal.mlkit_entity_extraction;

public final class p70 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
