package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d40 implements se_2 {
    public final t40 a;
    public final d00 b;
    public final sz c;

    public d40(t40 downloader, d00 config0, sz sink0) {
        this.a = downloader;
        this.b = config0;
        this.c = sink0;
    }

    @Override
    public final vf_2 zza(Object input) {
        Boolean alreadyDownloaded = (Boolean) input;

        d00 config = this.b;
        c00 builder = (c00) config.p();
        builder.w(false);
        d00 config0 = (d00) builder.u();
        t40 downloaders = this.a;
        vf_2 availability = downloaders.b.d(config0);

        i30 blocking = new i30(downloaders, this.c, config);
        int unused = f4.a;
        b4_2 func = new b4_2(e3_2.b(), 0, blocking);
        return of_2.m(availability, func, downloaders.e);
    }
}
