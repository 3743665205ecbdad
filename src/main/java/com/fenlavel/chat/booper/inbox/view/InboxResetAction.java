package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class InboxResetAction implements Function0 {
    public final androidx.compose.runtime.j1_2 scrollState;
    public final androidx.compose.runtime.l1_2 expandedState;
    public final androidx.compose.runtime.l1_2 overlayState;
    public final androidx.compose.runtime.l1_2 lockedState;

    public InboxResetAction(androidx.compose.runtime.j1_2 scrollState, androidx.compose.runtime.l1_2 expandedState, androidx.compose.runtime.l1_2 overlayState, androidx.compose.runtime.l1_2 lockedState) {
        this.scrollState = scrollState;
        this.expandedState = expandedState;
        this.overlayState = overlayState;
        this.lockedState = lockedState;
    }

    @Override
    public final Object invoke() {
        // expandedState, overlayState and lockedState share type l1_2, so swapping them still
        // compiles but resets the wrong state. 120 always travels with scrollState.
        InboxKt.resetInboxState(scrollState, 120, expandedState, overlayState, lockedState);
        return Unit.INSTANCE;
    }
}
