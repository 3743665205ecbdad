/*
 * A zero-argument callback that resets one MutableState: kind 0 writes null, and any other kind
 * writes Boolean.FALSE, so kind 1 sets false.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ResetStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
