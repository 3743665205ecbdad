package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;

public final class or_2 extends androidx.compose.foundation.lazy.layout.a1_2 {
    @Override
    public final Object b(Object o) {
        cr_2 options = (cr_2) o;
        Object ignored = hr_2.j;
        com.google.mlkit.common.sdkinternal.h_2 sdk = com.google.mlkit.common.sdkinternal.h_2.c();
        Context context = com.google.mlkit.common.sdkinternal.h_2.c().b();
        dr_2 delegate = new dr_2(context, options);
        String name = options.b();
        Context appContext = sdk.b();
        com.google.mlkit.common.sdkinternal.l_2 component = sdk.a(com.google.mlkit.common.sdkinternal.l_2.class);
        return new hr_2(appContext, component, delegate, name);
    }

    public or_2(int i) {
        super(i);
    }
}
