package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface g8_2 {
    Collection zzb(Object key);

    boolean zzl(Object key, Object value);

    Map zzm();

    Set zzn();
}
