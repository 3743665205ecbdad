/*
 * Forwards to the wrapped action unless skip is true; in that case it does nothing. It returns
 * Unit either way.
 */
package com.fenlavel.chat.booper.settings;

public final class ConditionalInvokeAction implements kotlin.jvm.functions.Function0 {
    public final boolean skip;
    public final kotlin.jvm.functions.Function0 action;

    public ConditionalInvokeAction(boolean z, kotlin.jvm.functions.Function0 actionCallback) {
        this.skip = z;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        if (!this.skip) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
