package com.google.android.gms.internal.mlkit_entity_extraction;

public final class g20 extends i20 {
    public final vf_2 a;

    public g20(vf_2 future) {
        this.a = future;
    }

    @Override
    public final int b() {
        return 2;
    }

    @Override
    public final vf_2 c() {
        return this.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof j20) {
            j20 other = (j20) obj;
            if (other.b() == 2 && this.a.equals(other.c())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
