package com.google.android.gms.internal.mlkit_entity_extraction;

import java.nio.charset.Charset;

public final class pt implements kw {
    public final ot a;

    public pt(ot output) {
        Charset charset = qu.a;
        this.a = output;
        output.a = this;
    }

    public final void b(int i, Object obj) {
        if (obj instanceof zzbwe) {
            this.a.w(i, (zzbwe) obj);
        } else {
            this.a.v(i, (hv) obj);
        }
    }

    public final void a(int i, Object obj, tv schema) {
        hv message = (hv) obj;
        ot output = this.a;
        output.z(i, 3);
        schema.e(message, output.a);
        output.z(i, 4);
    }
}
