package com.fenlavel.chat.booper.onboarding.login.view;

public final class InvokeIfEnabled implements io.a_2 {

    public final boolean enabled;
    public final io.a_2 action;

    public InvokeIfEnabled(boolean enabled, io.a_2 action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // enabled is fixed at construction; either way the call returns kotlin.t_2.a.
        if (this.enabled) {
            this.action.invoke();
        }
        return kotlin.t_2.a;
    }
}
