package com.fenlavel.chat.booper.lock;

import androidx.compose.runtime.j1_2;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

/**
 * Icon-tap step of the failsafe unlock sequence. FailsafeResetHandler drives the text step between
 * the two icon phases.
 */
public final class FailsafeTapHandler implements Function0 {
    public final CoroutineScope scope;
    public final j1_2 failsafeState;
    public final j1_2 tapCount;
    public final BooperDataStore dataStore;
    public final Function0 onUnlock;

    public FailsafeTapHandler(CoroutineScope scope, j1_2 failsafeState, j1_2 tapCount, BooperDataStore dataStore, Function0 onUnlock) {
        this.scope = scope;
        this.failsafeState = failsafeState;
        this.tapCount = tapCount;
        this.dataStore = dataStore;
        this.onUnlock = onUnlock;
    }

    @Override
    public final Object invoke() {
        // failsafeState holds a FailsafeState ordinal, not the enum, so reordering FailsafeState
        // changes which branch matches.
        int state = failsafeState.y();
        if (state == FailsafeState.ICON_FIRST.ordinal()) {
            tapCount.h(tapCount.y() + 1);
            // Eight icon taps in ICON_FIRST move to TEXT and restart the count for the text phase.
            if (tapCount.y() >= 8) {
                failsafeState.h(FailsafeState.TEXT.ordinal());
                tapCount.h(0);
            }
        } else if (state == FailsafeState.ICON_SECOND.ordinal()) {
            tapCount.h(tapCount.y() + 1);
            // The second icon phase also needs eight taps before the unlock starts.
            if (tapCount.y() >= 8) {
                // launches the failsafe unlock coroutine in the overlay's scope
                n1_2.l(scope, null, null, new LockOverlayKt$LockOverlay$onIconTap$1(dataStore, onUnlock, null), 3);
            }
        } else {
            // A tap in any other state, including TEXT, restarts the whole sequence at ICON_FIRST.
            failsafeState.h(FailsafeState.ICON_FIRST.ordinal());
            tapCount.h(0);
        }
        return Unit.INSTANCE;
    }
}
