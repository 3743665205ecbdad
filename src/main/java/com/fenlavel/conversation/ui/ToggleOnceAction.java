/*
 * Runs a stored action and sets a boolean state to true, in one of two orders chosen by mode.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOnceAction implements Function0 {
    public final int mode;
    public final Function0 action;
    public final MutableState flag;

    /**
     * Parameter order is mode, flag, action, which differs from the field order.
     */
    public ToggleOnceAction(int i, MutableState mutableState, Function0 action) {
        this.mode = i;
        this.action = action;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Runs the action only the first time, guarded by the flag.
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.flag.setValue(true);
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            // Any nonzero mode runs the action every time and sets the flag only after the action
            // returns. If the action throws, the flag is not set.
            default:
                this.action.invoke();
                this.flag.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
