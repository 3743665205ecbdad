package com.google.android.gms.internal.mlkit_entity_extraction;

public final class c00 extends bu implements iv {
    public c00() {
        super(d00.D());
    }

    public final void w(boolean enabled) {
        o();
        d00.H((d00) this.d, enabled);
    }

    public final void x(String value) {
        o();
        d00.I((d00) this.d, value);
    }

    public final void y(String value) {
        o();
        d00.J((d00) this.d, value);
    }

    public c00(hu message) {
        super(message);
    }
}
