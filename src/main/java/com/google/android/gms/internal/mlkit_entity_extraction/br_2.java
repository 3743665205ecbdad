package com.google.android.gms.internal.mlkit_entity_extraction;

import app.filecache.CompositeHelper;

public interface br_2 {
    void a(CompositeHelper compositeHelper);
}
