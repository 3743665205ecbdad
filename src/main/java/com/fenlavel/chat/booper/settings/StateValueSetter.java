/*
 * A click action that writes a fixed value into one MutableState, chosen by the stored kind: kinds
 * 0 to 2 write false, 3 and 4 write true, and any other kind writes null.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateValueSetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public StateValueSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and 2 behave the same, as do 3 and 4; the kind only selects which value is
        // written.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 4, for example 5 or -1, writes null, so the state must
                // accept a null value.
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
