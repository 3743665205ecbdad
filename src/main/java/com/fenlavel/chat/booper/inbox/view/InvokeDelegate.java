package com.fenlavel.chat.booper.inbox.view;

import kotlin.Unit;

/**
 * Whatever function returns is discarded, and the result is always Unit.INSTANCE.
 */
public final class InvokeDelegate implements io.a_2 {
    public final io.a_2 function;

    public InvokeDelegate(io.a_2 function) {
        this.function = function;
    }

    @Override
    public final Object invoke() {
        this.function.invoke();
        return Unit.INSTANCE;
    }
}
