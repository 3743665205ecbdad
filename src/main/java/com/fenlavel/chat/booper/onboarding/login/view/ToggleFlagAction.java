/*
 * Flips the Boolean held in a MutableState each time it is invoked.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

public final class ToggleFlagAction implements kotlin.jvm.functions.Function0 {

    public final MutableState state;

    public ToggleFlagAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        // Reads, negates and writes back. A null value fails on unboxing.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
    }
}
