/*
 * Adapts a two-argument listener to a one-argument boolean callback by always supplying the
 * captured key string as the first argument.
 */
package com.fenlavel.conversation.ui.components.content;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Forwards a boolean change to the listener together with the captured key. */
public final class BooleanCallbackInvoker implements Function1 {
    public final Function2 $onDownloadChangeListener;
    public final String $key;

    public BooleanCallbackInvoker(Function2 $onDownloadChangeListener, String $key) {
        this.$onDownloadChangeListener = $onDownloadChangeListener;
        this.$key = $key;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean value = (Boolean) p1;
        // Unboxing throws NullPointerException on a null argument, before the listener is ever
        // reached.
        value.booleanValue();
        this.$onDownloadChangeListener.invoke(this.$key, value);
        return Unit.INSTANCE;
    }
}
