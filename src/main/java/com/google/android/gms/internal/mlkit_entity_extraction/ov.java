package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.InputStream;

public interface ov {
    hu a(InputStream input, st registry) throws zzbxx;

    hu b(byte[] bytes, st registry) throws zzbxx;
}
