package com.google.android.gms.internal.mlkit_entity_extraction;

import app.media.MessageFormatter;

import java.util.HashMap;

public final class t3_2 {
    public final HashMap d = new HashMap<>(0);
    public int a;
    public final int b;
    public t3_2 c;

    public t3_2(int a, int b) {
        if (a > b) {
            throw new IllegalArgumentException();
        }
        this.a = a;
        this.b = b;
        c = null;
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendInt(System.identityHashCode(this), "Node");
    }
}
