package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d20 {
    public final String a;

    public d20(String value) {
        this.a = value;
    }

    public final String a() {
        return this.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof d20) {
                String otherValue = ((d20) obj).a();
                boolean same = this.a.equals(otherValue);
                if (same) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int valueHash = this.a.hashCode();
        return valueHash ^ 0xd4f15b46;
    }

    @Override
    public final String toString() {
        return this.a();
    }
}
