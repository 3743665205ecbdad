package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

public final class e40 implements se_2 {
    public final t40 a;
    public final d00 b;
    public final sz c;

    public e40(t40 a, d00 b, sz c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final vf_2 zza(Object o) {
        zzaih result = (zzaih) o;
        boolean added = result.zze();
        d00 groupKey = this.b;
        if (!added) {
            b90.c("%s: Received duplicate config for group: %s", "FileGroupManager", groupKey.F());
            return of_2.i(Boolean.FALSE);
        }
        sz fileGroup = this.c;
        if (o90.e(fileGroup)) {
            int unused = nc_2.a;
            oc_2 hasher = (oc_2) mc_2.a.zza();
            hasher.a(fileGroup.b0());
            hasher.a("|");
            hasher.a(groupKey.E());
            hasher.a("|");
            long size = fileGroup.M();
            hasher.a.putLong(size);
            hasher.c(8);
            String hash = hasher.b().toString();
            String name = androidx.camera.camera2.internal.a_2.h(fileGroup.Y(), "_", hash);
            bu builder = (rz) fileGroup.p();
            builder.o();
            sz.E((sz) builder.d, name);
            fileGroup = (sz) builder.u();
        }
        c00 keyBuilder = (c00) groupKey.p();
        keyBuilder.w(false);
        d00 updatedKey = (d00) keyBuilder.u();
        t40 manager = this.a;
        vf_2 written = manager.b.d(updatedKey);
        s1_2 writeStep = new s1_2(manager, fileGroup);
        Executor executor = manager.e;
        int unused = f4.a;
        x3 trace = e3_2.b();
        je_2 chained = of_2.m(written, new b4_2(trace, 0, writeStep), executor);
        k40 finishStep = new k40(manager, groupKey, result, 0);
        x3 nextTrace = e3_2.b();
        return of_2.m(chained, new b4_2(nextTrace, 0, finishStep), executor);
    }
}
