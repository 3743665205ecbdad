package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

public final class q20 implements se_2 {
    public final t40 a;
    public final d00 b;
    public final sz c;
    public final oz d;
    public final j00 e;
    public final uz f;

    public q20(t40 a, d00 b, sz c, oz d, j00 e, uz f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final vf_2 zza(Object input) {
        t40 service = this.a;
        d00 adapter = this.b;
        sz request = this.c;
        oz mlkitLogger = this.d;
        j00 workFlow = this.e;
        uz entitySignalMlKitLogger = this.f;
        Void ignored = (Void) input;

        vf_2 transcribeAsync;
        try {
            transcribeAsync = service.c.a(adapter, request.K(), request.M(), request.b0(), mlkitLogger, workFlow, entitySignalMlKitLogger, request.L(), request.d0(), request.U());
        } catch (RuntimeException exception) {
            sx errorBuilder = zzcg.zza();
            errorBuilder.a = zzce.UNKNOWN_ERROR;
            errorBuilder.c = exception;

            return of_2.h(errorBuilder.a());
        }

        r20 callback = new r20(mlkitLogger, request, workFlow, service);
        Executor executor = service.e;
        int ignoredFlag = f4.a;
        x3 trace = e3_2.b();
        return of_2.m(transcribeAsync, new b4_2(trace, 0, callback), executor);
    }
}
