package com.google.android.gms.internal.mlkit_entity_extraction;

public abstract class xd_2<V> extends yd_2<V> implements wd<V> {
}
