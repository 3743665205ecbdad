package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g00 {
    // Default entry for a map from strings to messages.
    public static final bv a = new bv(zzcah.STRING, zzcah.MESSAGE, bw.C());
}
