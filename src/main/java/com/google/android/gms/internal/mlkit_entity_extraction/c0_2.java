package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.File;
import java.io.FileInputStream;

public final class c0_2 extends f0_2 implements a0_2 {
    public final FileInputStream c;
    public final File d;

    public c0_2(File file, FileInputStream inputStream) {
        super(inputStream);
        this.c = inputStream;
        this.d = file;
    }

    @Override
    public final File zza() {
        return this.d;
    }
}
