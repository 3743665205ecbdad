/*
 * Counts taps on the failsafe icon and moves the failsafe state forward. Eight taps in ICON_FIRST
 * switch to TEXT, and eight taps in ICON_SECOND start the unlock. A tap in any other state resets
 * to ICON_FIRST with a zero count. When FailsafeResetHandler is given the same two holders, the
 * full path is eight icon taps, then two calls of that handler, then eight more icon taps.
 */
package com.fenlavel.chat.booper.lock;

import androidx.compose.runtime.MutableIntState;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FailsafeTapHandler implements Function0<Unit> {
    public final CoroutineScope scope;
    public final MutableIntState failsafeState;
    public final MutableIntState tapCount;
    public final BooperDataStore dataStore;
    public final Function0 onUnlock;

    public FailsafeTapHandler(CoroutineScope scope, MutableIntState failsafeState, MutableIntState tapCount, BooperDataStore dataStore, Function0 onUnlock) {
        this.scope = scope;
        this.failsafeState = failsafeState;
        this.tapCount = tapCount;
        this.dataStore = dataStore;
        this.onUnlock = onUnlock;
    }

    @Override
    public final Unit invoke() {
        int state = failsafeState.getIntValue();
        if (state == FailsafeState.ICON_FIRST.ordinal()) {
            tapCount.setIntValue(tapCount.getIntValue() + 1);
            // Zeroing tapCount on reaching 8 lets the TEXT stage count from zero.
            if (tapCount.getIntValue() >= 8) {
                failsafeState.setIntValue(FailsafeState.TEXT.ordinal());
                tapCount.setIntValue(0);
            }
        } else if (state == FailsafeState.ICON_SECOND.ordinal()) {
            tapCount.setIntValue(tapCount.getIntValue() + 1);
            // Neither the count nor the state is reset on this path, so taps nine, ten and onward
            // each reach the launch again.
            if (tapCount.getIntValue() >= 8) {
                // launches the failsafe unlock coroutine in the overlay's scope
                LockOverlayKt.launchIconTapUnlock(scope, dataStore, onUnlock);
            }
        } else {
            // Reached in TEXT, so an icon tap during the text stage sends the sequence back to its
            // start.
            failsafeState.setIntValue(FailsafeState.ICON_FIRST.ordinal());
            tapCount.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
