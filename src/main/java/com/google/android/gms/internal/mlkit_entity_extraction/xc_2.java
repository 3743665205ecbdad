package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.logging.Logger;

public final class xc_2 {
    public static final Logger a = Logger.getLogger(xc_2.class.getName());
}
