/*
 * Forwards a Boolean argument unchanged to the wrapped callback and returns Unit, dropping the
 * callback's own result.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.Unit;

public final class BooleanCallbackAdapter implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;

    public BooleanCallbackAdapter(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // A null argument throws NullPointerException here, before the callback runs.
        value.booleanValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
