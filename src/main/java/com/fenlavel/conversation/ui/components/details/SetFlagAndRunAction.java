package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.MutableState;
import io.ActionCallback;
import kotlin.Unit;

/**
 * Mode 0 sets the state to false and any other mode sets it to true. In both cases the state
 * changes before the action runs, so the action sees the new value.
 */
public final class SetFlagAndRunAction implements ActionCallback {
    public final int mode;
    public final ActionCallback action;
    public final MutableState visibleState;

    public SetFlagAndRunAction(int i, MutableState mutableState, ActionCallback actionCallback) {
        this.mode = i;
        this.action = actionCallback;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.TRUE);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
