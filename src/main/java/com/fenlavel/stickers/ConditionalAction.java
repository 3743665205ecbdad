/*
 * Runs the wrapped action only when skip is false. It returns Unit in both cases, so callers
 * cannot tell from the result whether the action ran.
 */
package com.fenlavel.stickers;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {
    public final boolean skip;
    public final kotlin.jvm.functions.Function0 action;

    public ConditionalAction(boolean z, kotlin.jvm.functions.Function0 actionCallback) {
        this.skip = z;
        this.action = actionCallback;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // With skip true the action is never invoked, and its own return value is dropped either
        // way.
        if (!this.skip) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
