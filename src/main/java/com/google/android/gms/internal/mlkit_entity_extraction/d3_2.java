package com.google.android.gms.internal.mlkit_entity_extraction;

import android.os.Trace;

public final class d3_2 {
    public static boolean a() {
        boolean enabled = Trace.isEnabled();
        return enabled;
    }
}
