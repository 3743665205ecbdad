/*
 * Writes visibleState and then runs the stored action; mode 0 writes false, and any other mode
 * writes true.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SetFlagAndRunAction implements Function0 {
    public final int mode;
    public final Function0 action;
    public final MutableState visibleState;

    public SetFlagAndRunAction(int i, MutableState mutableState, Function0 actionCallback) {
        this.mode = i;
        this.action = actionCallback;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is written before action runs, so the action already sees the new value. With
        // mode 0, visibleState becomes false first and only then is action invoked.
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
