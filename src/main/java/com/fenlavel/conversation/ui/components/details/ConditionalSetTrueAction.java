/*
 * A callback that sets a shared MutableState to true, but only when it was built with isEnabled
 * true; otherwise invoking it does nothing.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalSetTrueAction implements Function0 {
    public final boolean isEnabled;
    public final MutableState flagState;

    public ConditionalSetTrueAction(MutableState flagState, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // This class only ever raises the flag; nothing here sets it back to false.
        if (this.isEnabled) {
            this.flagState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
