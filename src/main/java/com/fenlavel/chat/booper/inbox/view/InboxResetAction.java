/*
 * A no-argument action that calls InboxKt.resetInboxState with the stored scroll state, the value
 * 120 and three MutableState holders, then returns Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class InboxResetAction implements Function0 {
    public final androidx.compose.runtime.MutableIntState scrollState;
    public final androidx.compose.runtime.MutableState expandedState;
    public final androidx.compose.runtime.MutableState overlayState;
    public final androidx.compose.runtime.MutableState lockedState;

    /**
     * The four holders are kept as given and the action has no other state, so every invoke makes
     * the identical call.
     */
    public InboxResetAction(androidx.compose.runtime.MutableIntState scrollState, androidx.compose.runtime.MutableState expandedState, androidx.compose.runtime.MutableState overlayState, androidx.compose.runtime.MutableState lockedState) {
        this.scrollState = scrollState;
        this.expandedState = expandedState;
        this.overlayState = overlayState;
        this.lockedState = lockedState;
    }

    @Override
    public final Object invoke() {
        // expandedState, overlayState and lockedState share type MutableState, so swapping them still
        // compiles but resets the wrong state. 120 always travels with scrollState.
        InboxKt.resetInboxState(scrollState, 120, expandedState, overlayState, lockedState);
        return Unit.INSTANCE;
    }
}
