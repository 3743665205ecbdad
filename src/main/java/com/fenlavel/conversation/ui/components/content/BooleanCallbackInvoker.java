package com.fenlavel.conversation.ui.components.content;

import io.l_2;
import io.p_2;

import kotlin.Unit;

/* Forwards a boolean change to the listener together with the captured key. */
public final class BooleanCallbackInvoker implements l_2 {
    public final p_2 $onDownloadChangeListener;
    public final String $key;

    public BooleanCallbackInvoker(p_2 $onDownloadChangeListener, String $key) {
        this.$onDownloadChangeListener = $onDownloadChangeListener;
        this.$key = $key;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean value = (Boolean) p1;
        // Unboxing makes a null argument fail with NullPointerException before the listener is
        // called.
        value.booleanValue();
        // The listener receives the captured key first, then the boxed value.
        this.$onDownloadChangeListener.invoke(this.$key, value);
        return Unit.INSTANCE;
    }
}
