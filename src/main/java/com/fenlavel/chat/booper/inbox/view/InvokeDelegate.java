/*
 * Wraps another Function0 and discards its result: invoke runs the wrapped function and always
 * returns Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.Unit;

public final class InvokeDelegate implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 function;

    public InvokeDelegate(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final Object invoke() {
        this.function.invoke();
        return Unit.INSTANCE;
    }
}
