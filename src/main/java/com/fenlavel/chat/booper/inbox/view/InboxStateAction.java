/*
 * A no-argument action that writes one fixed value, chosen by kind, into a stored state holder:
 * false for kinds 0 and 1, a new d0_2 for kind 2 and true for any other kind.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class InboxStateAction implements Function0 {
    // Selects which value is written to the state.
    public final int kind;
    public final androidx.compose.runtime.l1_2 state;

    /**
     * Arguments come state first, then kind, which is the reverse of the field order.
     */
    public InboxStateAction(androidx.compose.runtime.l1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        androidx.compose.runtime.l1_2 mutableState = this.state;
        switch (kind) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2:
                // A fresh d0_2 is built on every call, so repeated calls never store the same
                // instance.
                mutableState.setValue(new androidx.compose.ui.text.input.d0_2(0L, 6, ""));
                break;
            default:
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
