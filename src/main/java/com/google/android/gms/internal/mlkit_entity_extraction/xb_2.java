package com.google.android.gms.internal.mlkit_entity_extraction;

import app.media.MessageFormatter;

public abstract class xb_2 {
    public final int a;
    public final ca_2 b;

    public xb_2(ca_2 formatOptions, int index) {
        if (formatOptions == null) {
            throw new IllegalArgumentException("format options cannot be null");
        }
        if (index < 0) {
            throw new IllegalArgumentException(MessageFormatter.appendInt(index, "invalid index: "));
        }
        this.a = index;
        this.b = formatOptions;
    }

    public abstract void a(ba_2 writer, Object obj);
}
