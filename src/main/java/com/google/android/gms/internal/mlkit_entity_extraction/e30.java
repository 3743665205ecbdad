package com.google.android.gms.internal.mlkit_entity_extraction;

public final class e30 implements se_2 {
    public final oz a;
    public final sz b;

    public e30(t40 manager, oz a, sz b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final vf_2 zza(Object o) {
        zzxt failure = (zzxt) o;
        Object[] args = new Object[3];
        args[0] = "FileGroupManager";
        oz file = this.a;
        args[1] = file.O();
        sz fileGroup = this.b;
        args[2] = fileGroup.Y();
        b90.b("%s: File couldn't be shared before download %s, filegroup %s", args);
        t40.o(fileGroup, file, failure.zza());
        return rf_2.d;
    }
}
