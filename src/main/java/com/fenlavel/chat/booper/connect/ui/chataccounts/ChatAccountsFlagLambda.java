/*
 * Writes a fixed Boolean into a captured MutableState each time it is invoked and returns Unit.
 * The value written is chosen by the caseIndex given at construction.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsFlagLambda implements Function0 {
    public final int caseIndex;
    /**
     * Held by reference, so the write lands in the same state object the creator passed in, and
     * anything reading that state sees it.
     */
    public final MutableState state;

    /**
     * State comes first and caseIndex second, matching ChatAccountsBooleanLambda.
     */
    public ChatAccountsFlagLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Only case 3 sets TRUE. Case 0 is in ChatAccountsFlagLambdaUnbuilt.java. Every other
        // index, including any above 5, sets FALSE.
        switch (caseIndex) {
            case 0:
                throw new IllegalStateException("ChatAccountsFlagLambda kind 0 is in ChatAccountsFlagLambdaUnbuilt.java (not built)");
            case 1:
                MutableState value$delegate = this.state;
                // Overwrites without reading the current value, so calling twice leaves FALSE, the
                // same as calling once.
                value$delegate.setValue(Boolean.FALSE);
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
                value$delegate5.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // Negative indexes also reach this branch and likewise set FALSE.
                MutableState value$delegate6 = this.state;
                value$delegate6.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
