package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public final class x90 implements u0_2 {

    public final Object b;

    public final HashMap c;

    public final HashMap d;

    public final Context a;

    public final e20 e;

    public x90(Context context) {
        new b_2();
        e20 keyFormatter = new e20();
        this.b = new Object();
        this.c = new HashMap();
        this.d = new HashMap();
        this.a = context;
        this.e = keyFormatter;
    }

    @Override
    public final k0_2 a(Uri uri) {
        synchronized (this.b) {
            return (k0_2) this.d.get(uri);
        }
    }

    @Override
    public final k0_2 b(Uri uri) {
        return a(uri);
    }

    @Override
    public final t0_2 zza() {
        return null;
    }
}
