package com.google.android.gms.internal.mlkit_entity_extraction;

import unnamed.CallbackAdapter;

public final class os_2 extends ms_2 {
    public final ps_2 t;

    public os_2(ps_2 holder) {
        t = holder;
    }

    @Override
    public final String a() {
        ns_2 state = (ns_2) t.c.get();
        if (state == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return CallbackAdapter.concat("tag=[", String.valueOf(state.a), "]");
    }
}
