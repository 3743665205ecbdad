package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Set;

public abstract class d6_2 {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof d6_2) {
            d6_2 other = (d6_2) obj;
            return zzc().equals(other.zzc());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return zzc().hashCode();
    }

    @Override
    public final String toString() {
        return zzc().toString();
    }

    public abstract Set zzc();
}
