package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Iterator;

public interface d5_2 {
    Iterator e(e5_2 stringSplitter, CharSequence input);
}
