package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;

public final class e10 implements se_2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final d00 b;

    public e10(v10 c, d00 b, sc_2 d, String name) {
        this.a = 0;
        this.c = c;
        this.b = b;
        this.d = d;
    }

    @Override
    public final vf_2 zza(Object o) {
        int kind = this.a;
        d00 groupKey = this.b;
        Object second = this.d;
        Object first = this.c;
        switch (kind) {
            case 0:
                v10 manager = (v10) first;
                sc_2 options = (sc_2) second;
                m70 state = (m70) o;
                if (state.b() != null) {
                    sz downloadedGroup = state.b();
                    downloadedGroup.getClass();
                    return of_2.i(new h20(downloadedGroup));
                }
                if (state.a() != null) {
                    sz pendingGroup = state.a();
                    pendingGroup.getClass();
                    zzaih groups = zzaih.zzh(pendingGroup.b0());
                    zzag status = zzag.DOWNLOADED;
                    boolean flag = options.i;
                    x50 store = manager.b;
                    gg_2 executor = manager.f;
                    z90 future = z90.E(v10.f(pendingGroup, groups, null, status, flag, store, executor, manager.c)).F(new p10(0), executor).F(new a10(0), executor);
                    q2_2 callback = new q2_2();
                    vf_2 inner = future.d;
                    int unused = f4.a;
                    x3 trace = e3_2.b();
                    androidx.compose.ui.input.pointer.u_2 listener = new androidx.compose.ui.input.pointer.u_2(trace, callback);
                    inner.m(new kf_2(inner, 0, listener), executor);
                    return future.F(new b10(0), zzawl.INSTANCE);
                }
                sx error = zzcg.zza();
                error.a = zzce.GROUP_NOT_FOUND_ERROR;
                error.b = "Nothing to download for file group: ".concat(String.valueOf(groupKey.F()));
                return of_2.h(error.a());
            default:
                ArrayList files = (ArrayList) first;
                sz fileGroup = (sz) second;
                if ((zzmu) o != zzmu.DOWNLOADED) {
                    t40.m(files, groupKey);
                    throw null;
                }
                bd_2 builder = cd_2.C();
                builder.x(groupKey.F());
                builder.z(groupKey.G());
                builder.y(fileGroup.K());
                builder.w(fileGroup.M());
                builder.B(fileGroup.b0());
                builder.u();
                return of_2.i(fileGroup);
        }
    }

    public e10(t40 manager, ArrayList c, sz d, d00 b) {
        this.a = 1;
        this.c = c;
        this.d = d;
        this.b = b;
    }
}
