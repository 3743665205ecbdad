/*
 * Invokes the wrapped action and returns Unit. The variant field picks a switch branch, but case 0
 * and every other value run the same call.
 */
package com.fenlavel.chat.booper.settings;

public final class InvokeDelegateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;

    public InvokeDelegateAction(int i, kotlin.jvm.functions.Function0 actionCallback) {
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
