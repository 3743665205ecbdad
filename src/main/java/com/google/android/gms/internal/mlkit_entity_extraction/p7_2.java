package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;

public final class p7_2 {
    public final ArrayList a = new ArrayList<>();
}
