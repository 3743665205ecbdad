package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class c10 implements Runnable {
    public final vf_2 d;
    public final long n;
    public final t10 f;
    public final u10 g;
    public final int p;
    public final cd_2 c;

    public c10(cd_2 request, vf_2 future, t10 converter, u10 mapper, int type, long timestamp) {
        this.c = request;
        this.d = future;
        this.f = converter;
        this.g = mapper;
        this.p = type;
        this.n = timestamp;
    }

    @Override
    public final void run() {
        vf_2 future = this.d;
        t10 converter = this.f;
        Object result = null;
        int status;
        try {
            result = of_2.n(future);
            status = converter.zza(result);
        } catch (Throwable thrown) {
            // Map the failure cause to a status code.
            Throwable cause = thrown;
            if (cause instanceof ExecutionException) {
                cause = cause.getCause();
            }
            status = cause instanceof CancellationException ? 5
                    : cause instanceof InterruptedException ? 6
                    : cause instanceof IOException ? 7
                    : cause instanceof IllegalStateException ? 8
                    : cause instanceof IllegalArgumentException ? 9
                    : cause instanceof UnsupportedOperationException ? 10
                    : cause instanceof zzcg ? 11
                    : 4;
        }
        cd_2 requestMessage = this.c;
        if (result != null) {
            bd_2 messageBuilder = (bd_2) requestMessage.p();
            messageBuilder.t(this.g.zza(result));
            requestMessage = (cd_2) messageBuilder.u();
        }
        bu messageBuilder2 = id_2.C();
        messageBuilder2.o();
        id_2.F((id_2) messageBuilder2.d, this.p);
        messageBuilder2.o();
        id_2.G((id_2) messageBuilder2.d, status);
        long timestamp = this.n;
        messageBuilder2.o();
        id_2.E((id_2) messageBuilder2.d, timestamp);
        messageBuilder2.o();
        id_2.D((id_2) messageBuilder2.d, requestMessage);
        id_2 result2 = (id_2) messageBuilder2.u();
    }
}
