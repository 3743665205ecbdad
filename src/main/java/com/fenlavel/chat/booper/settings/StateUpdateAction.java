/*
 * Applies one of several fixed updates to a captured MutableState when run, with the update chosen
 * by kind.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPickerKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any kind above 3 write false, kind 1 writes true, kind 2 clears the state to
        // null, and kind 3 passes the state to LocationPickerKt.clearFlag.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                LocationPickerKt.clearFlag(this.state);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
