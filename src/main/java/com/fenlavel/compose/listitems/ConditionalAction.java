package com.fenlavel.compose.listitems;

import io.ActionCallback;
import kotlin.Unit;

/**
 * Runs exactly one of two callbacks, chosen by a condition fixed at construction.
 */
public final class ConditionalAction implements ActionCallback {
    public final boolean condition;
    public final ActionCallback onFalse;
    public final ActionCallback onTrue;

    /**
     * The constructor takes onFalse before onTrue, and the condition last.
     */
    public ConditionalAction(ActionCallback onFalse, ActionCallback onTrue, boolean condition) {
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
