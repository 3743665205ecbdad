package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.File;
import java.io.FileOutputStream;

public final class d0_2 extends g0_2 implements a0_2 {
    public final FileOutputStream c;
    public final File d;

    public d0_2(FileOutputStream fileOutputStream, File file) {
        super(fileOutputStream);
        this.c = fileOutputStream;
        this.d = file;
    }

    @Override
    public final File zza() {
        return this.d;
    }
}
