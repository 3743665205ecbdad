/*
 * Holds two no-argument callbacks and a boolean fixed at construction; each invoke runs exactly
 * one callback, onTrue when condition is true and onFalse otherwise, then returns Unit.
 */
package com.fenlavel.compose.listitems;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalAction implements Function0 {
    public final boolean condition;
    public final Function0 onFalse;
    public final Function0 onTrue;

    /**
     * Parameters come in the order onFalse, onTrue, condition.
     */
    public ConditionalAction(Function0 onFalse, Function0 onTrue, boolean condition) {
        this.condition = condition;
        this.onFalse = onFalse;
        this.onTrue = onTrue;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        if (!this.condition) {
            this.onFalse.invoke();
            return Unit.INSTANCE;
        }
        this.onTrue.invoke();
        return Unit.INSTANCE;
    }
}
