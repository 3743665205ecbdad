package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class e7_2 extends AbstractCollection {
    public final zzalj c;

    public e7_2(zzalj map) {
        super();
        this.c = map;
    }

    @Override
    public final void clear() {
        this.c.clear();
    }

    @Override
    public final Iterator iterator() {
        zzalj map = this.c;
        Map delegate = map.zzl();
        return delegate != null ? delegate.values().iterator() : new z6_2(map);
    }

    @Override
    public final int size() {
        return this.c.size();
    }
}
