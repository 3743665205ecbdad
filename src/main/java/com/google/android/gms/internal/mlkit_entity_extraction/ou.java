package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.AbstractList;

public final class ou extends AbstractList {
    public final mu c;

    public ou(mu c) {
        this.c = c;
    }

    @Override
    public final Object get(int index) {
        zzcdi value = zzcdi.zzb(((iu) c).d(index));
        return value == null ? zzcdi.ACTION_UNSPECIFIED : value;
    }

    @Override
    public final int size() {
        return c.size();
    }
}
