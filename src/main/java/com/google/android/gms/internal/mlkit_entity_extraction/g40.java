package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

public final class g40 implements se_2 {
    public final t40 a;
    public final q2_2 b;
    public final sz c;
    public final d00 d;
    public final se_2 e;
    public final d00 f;
    public final sz g;
    public final boolean h;

    public g40(t40 downloader, q2_2 storage, sz group, d00 descriptor, se_2 step, d00 otherDescriptor, sz otherGroup, boolean flag) {
        this.a = downloader;
        this.b = storage;
        this.c = group;
        this.d = descriptor;
        this.e = step;
        this.f = otherDescriptor;
        this.g = otherGroup;
        this.h = flag;
    }

    @Override
    public final vf_2 zza(Object obj) throws Exception {
        zzmu status = (zzmu) obj;
        zzmu failed = zzmu.FAILED;
        sz group = this.c;
        if (status == failed) {
            group.getClass();
            return of_2.i(failed);
        }
        zzmu pending = zzmu.PENDING;
        if (status == pending) {
            group.getClass();
            return of_2.i(pending);
        }
        t4_2.d(status == zzmu.DOWNLOADED);
        return z90.E(this.e.zza(new j70(this.d, group))).G(new ur_2(this.a, this.b, group, this.d), this.a.e).G(new u30(this.a, 0, group), this.a.e).G(new v30(0, this.g, this.a, this.f), this.a.e).G(new l20(this.a, this.d), this.a.e).G(new w30(this.a, 0), this.a.e).F(new z30(this.h, this.b, this.g), this.a.e);
    }
}
