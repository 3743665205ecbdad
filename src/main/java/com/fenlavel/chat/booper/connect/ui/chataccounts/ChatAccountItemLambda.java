/*
 * Adapts a captured Function0 to Function0. With caseIndex 0 it hands the action to
 * ChatAccountScreenAccountItemKt.invokeCallback and returns whatever that returns. With any other
 * index it runs the action itself and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import kotlin.jvm.functions.Function0;

public final class ChatAccountItemLambda implements Function0 {
    public final int caseIndex;
    public final Function0 action;

    public ChatAccountItemLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ChatAccountScreenAccountItemKt.invokeCallback(this.action);
            default:
                Function0 this_action$iv$iv = this.action;
                this_action$iv$iv.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
