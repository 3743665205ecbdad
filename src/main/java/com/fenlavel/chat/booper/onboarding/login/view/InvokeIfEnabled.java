/*
 * Runs the wrapped action only when the flag given at construction is true, and returns
 * kotlin.Unit.INSTANCE in both cases.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

public final class InvokeIfEnabled implements kotlin.jvm.functions.Function0 {

    public final boolean enabled;
    /**
     * Never invoked when enabled is false.
     */
    public final kotlin.jvm.functions.Function0 action;

    public InvokeIfEnabled(boolean enabled, kotlin.jvm.functions.Function0 action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // enabled is fixed at construction; either way the call returns kotlin.Unit.INSTANCE.
        if (this.enabled) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
