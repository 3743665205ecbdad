/*
 * Advances the lock screen's failsafe sequence on each call. In the TEXT state it counts calls in
 * tapCount and switches to ICON_SECOND on the second one. From any other state it falls back to
 * ICON_FIRST with a zero count. Both holders store FailsafeState ordinals as ints.
 */
package com.fenlavel.chat.booper.lock;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FailsafeResetHandler implements Function0<Unit> {
    public final MutableIntState failsafeState;
    public final MutableIntState tapCount;

    public FailsafeResetHandler(MutableIntState failsafeState, MutableIntState tapCount) {
        this.failsafeState = failsafeState;
        this.tapCount = tapCount;
    }

    @Override
    public final Unit invoke() {
        if (failsafeState.getIntValue() == FailsafeState.TEXT.ordinal()) {
            tapCount.setIntValue(tapCount.getIntValue() + 1);
            // Example: starting in TEXT with tapCount 0, the first call leaves 1 and the second
            // reaches 2, which sets ICON_SECOND and zeroes the count.
            if (tapCount.getIntValue() >= 2) {
                failsafeState.setIntValue(FailsafeState.ICON_SECOND.ordinal());
                tapCount.setIntValue(0);
            }
        } else {
            // A call in ICON_FIRST or ICON_SECOND restarts the sequence here, discarding any icon
            // taps already counted.
            failsafeState.setIntValue(FailsafeState.ICON_FIRST.ordinal());
            tapCount.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
