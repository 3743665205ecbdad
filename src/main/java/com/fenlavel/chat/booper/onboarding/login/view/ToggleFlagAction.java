package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.l1_2;

public final class ToggleFlagAction implements kotlin.jvm.functions.Function0 {

    public final l1_2 state;

    public ToggleFlagAction(l1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        l1_2 state = this.state;
        // Reads the value, then writes its inverse; a null stored value throws
        // NullPointerException on unboxing.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return kotlin.t_2.a;
    }
}
