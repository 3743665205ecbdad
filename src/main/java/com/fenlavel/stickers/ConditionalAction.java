package com.fenlavel.stickers;

/**
 * Runs action only when skip is false. It returns Unit either way, so the action's own result is
 * discarded.
 */
public final class ConditionalAction implements io.ActionCallback {
    public final boolean skip;
    public final io.ActionCallback action;

    public ConditionalAction(boolean z, io.ActionCallback actionCallback) {
        this.skip = z;
        this.action = actionCallback;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        if (!this.skip) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
