/*
 * A click action on one MutableState, chosen by the stored kind: kind 0 flips a Boolean, kind 1
 * writes false, and any other kind writes null.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ToggleStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState state = this.state;
                // Requires the state to hold a non-null Boolean; a null value throws
                // NullPointerException on unboxing, for example after a kind 2 action has cleared
                // it. True becomes false and false becomes true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1, for example 2 or 7, lands here.
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
