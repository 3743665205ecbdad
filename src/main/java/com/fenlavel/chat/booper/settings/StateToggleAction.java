/*
 * Click action that writes into one shared MutableState according to actionKind. Kinds 0 and 2 set
 * it to false, kind 1 flips the current Boolean, and any other value clears it to null.
 */
package com.fenlavel.chat.booper.settings;

public final class StateToggleAction implements kotlin.jvm.functions.Function0 {
    public final int actionKind;
    public final androidx.compose.runtime.MutableState state;

    public StateToggleAction(androidx.compose.runtime.MutableState state, int actionKind) {
        this.actionKind = actionKind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    androidx.compose.runtime.MutableState state = this.state;
                    // The state must hold a non-null Boolean here. A null value makes the unboxing
                    // throw NullPointerException, and any other type throws ClassCastException.
                    state.setValue(!(Boolean) state.getValue());
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
