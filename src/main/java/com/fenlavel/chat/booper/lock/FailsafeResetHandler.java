package com.fenlavel.chat.booper.lock;

import androidx.compose.runtime.j1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Text-tap step. Two taps while in TEXT advance to ICON_SECOND; a tap in any other state restarts
 * at ICON_FIRST.
 */
public final class FailsafeResetHandler implements Function0 {
    public final j1_2 failsafeState;
    public final j1_2 tapCount;

    public FailsafeResetHandler(j1_2 failsafeState, j1_2 tapCount) {
        this.failsafeState = failsafeState;
        this.tapCount = tapCount;
    }

    @Override
    public final Object invoke() {
        if (failsafeState.y() == FailsafeState.TEXT.ordinal()) {
            tapCount.h(tapCount.y() + 1);
            if (tapCount.y() >= 2) {
                failsafeState.h(FailsafeState.ICON_SECOND.ordinal());
                // The count restarts at zero, so ICON_SECOND needs its own eight icon taps.
                tapCount.h(0);
            }
        } else {
            failsafeState.h(FailsafeState.ICON_FIRST.ordinal());
            tapCount.h(0);
        }
        return Unit.INSTANCE;
    }
}
