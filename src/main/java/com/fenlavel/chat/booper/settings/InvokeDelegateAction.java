package com.fenlavel.chat.booper.settings;

/**
 * Both variants run the wrapped action the same way, so variant does not change behaviour.
 */
public final class InvokeDelegateAction implements io.ActionCallback {
    public final int variant;
    public final io.ActionCallback action;

    public InvokeDelegateAction(int i, io.ActionCallback actionCallback) {
        this.variant = i;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
