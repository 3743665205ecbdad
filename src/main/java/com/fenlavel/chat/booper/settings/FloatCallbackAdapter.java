/*
 * Forwards a Float to another one-argument callback and returns Unit.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FloatCallbackAdapter implements Function1 {
    public final Function1 callback;

    public FloatCallbackAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object valueArg) {
        // An argument that is not a Float fails the cast, and a null one fails at floatValue
        // before the callback runs.
        Float value = (Float) valueArg;
        value.floatValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
