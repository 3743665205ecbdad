/*
 * A no-argument callback that writes a Boolean into the Compose MutableState it was built with,
 * picking what to write from the action code fixed in the constructor.
 */
package com.fenlavel.chat.booper.settings;

public final class BooleanStateSetter implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final androidx.compose.runtime.MutableState visibleState;

    public BooleanStateSetter(androidx.compose.runtime.MutableState state, int action) {
        this.action = action;
        this.visibleState = state;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 3, and any code outside 0 to 5, write false; 4 flips the current value; 5
        // writes true. Every path returns kotlin.Unit so the object can serve as a Function0.
        switch (action) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.visibleState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.MutableState state = this.visibleState;
                // Reads and then writes the same state, so two quick calls flip it twice: false
                // goes to true and back to false. The cast and unboxing throw if the held value is
                // not a Boolean or is null.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 5:
                this.visibleState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
