/*
 * Writes a captured Boolean MutableState when invoked, and the caseIndex fixed at construction
 * chooses the write. Indexes 1, 3, 7, 8, 9 and 10 set TRUE. Indexes 2, 4, 6, 11 and any other
 * value, negatives included, set FALSE. Index 5 flips the current value. Index 0 passes the state
 * to ChatAccountsScreenKt.showRemoveAccountDialog and returns that result; every other index
 * returns Unit. The state object is shared with its creator, so anything reading that same state
 * sees the change.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsBooleanLambda implements Function0 {
    public final int caseIndex;
    /**
     * Held by reference, not copied, so every invoke writes to this exact object.
     */
    public final MutableState state;

    public ChatAccountsBooleanLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.showRemoveAccountDialog(this.state);
            case 1:
                MutableState value$delegate = this.state;
                // A plain set that does not read the old value, so repeated calls leave the state
                // TRUE. The FALSE cases behave the same way.
                value$delegate.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 2:
                MutableState value$delegate2 = this.state;
                value$delegate2.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                MutableState value$delegate3 = this.state;
                value$delegate3.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                MutableState value$delegate4 = this.state;
                value$delegate4.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                MutableState value$delegate5 = this.state;
                // Reads, then writes: a TRUE state becomes FALSE, and calling again restores TRUE.
                // The cast and unboxing throw if the state holds null or a non-Boolean.
                value$delegate5.setValue(Boolean.valueOf(!((Boolean) value$delegate5.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 6:
                MutableState value$delegate6 = this.state;
                value$delegate6.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                MutableState value$delegate7 = this.state;
                value$delegate7.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 8:
                MutableState value$delegate8 = this.state;
                value$delegate8.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 9:
                MutableState value$delegate9 = this.state;
                value$delegate9.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 10:
                MutableState value$delegate10 = this.state;
                value$delegate10.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 11:
                MutableState value$delegate11 = this.state;
                value$delegate11.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                MutableState value$delegate12 = this.state;
                value$delegate12.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
