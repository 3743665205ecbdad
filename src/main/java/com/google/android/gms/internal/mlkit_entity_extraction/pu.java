package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;
import java.util.RandomAccess;

public interface pu extends List, RandomAccess {
    void c();
    boolean b();
    pu h(int size);
}
