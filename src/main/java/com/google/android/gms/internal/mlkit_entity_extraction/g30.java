package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g30 implements se_2 {
    public final t40 a;
    public final int f;
    public final sz b;
    public final oz c;
    public final j00 d;
    public final long e;

    public g30(t40 downloader, int status, sz group, oz file, j00 entry, long size) {
        this.a = downloader;
        this.f = status;
        this.b = group;
        this.c = file;
        this.d = entry;
        this.e = size;
    }

    @Override
    public final vf_2 zza(Object obj) {
        return ((Boolean) obj).booleanValue() || this.f == 6 ? rf_2.d : this.a.i(this.b, this.c, this.d, this.e);
    }
}
