/*
 * Zero-argument action on a Boolean MutableState: kinds 0 and 1 flip its current value, and any
 * other kind forces it to false.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BooleanToggleAction implements Function0 {

    public final int kind;
    public final MutableState state;

    public BooleanToggleAction(MutableState state, int $changed) {
        this.kind = $changed;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The state must hold a non-null Boolean, since a null fails on unboxing; true
                // becomes false and false becomes true.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }

}
