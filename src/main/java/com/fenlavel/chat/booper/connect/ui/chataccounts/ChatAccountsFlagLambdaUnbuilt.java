package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 of the R8-merged holder ChatAccountsFlagLambda, kept out of the build (excluded.txt):
 * nothing constructs it, and it calls the chat accounts screen's hideImagePackImport, which no
 * file of the tree holds; ChatAccountsFlagLambda.java keeps the other kinds.
 */
public final class ChatAccountsFlagLambdaUnbuilt implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public ChatAccountsFlagLambdaUnbuilt(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.hideImagePackImport(this.state);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
