package com.fenlavel.chat.booper.connect.ui.chataccounts;

import io.ActionCallback;

/**
 * Wraps one callback, and caseIndex chooses between delegating and invoking it directly.
 */
public final class ChatAccountItemLambda implements ActionCallback {
    public final int caseIndex;
    public final ActionCallback action;

    public ChatAccountItemLambda(int caseIndex, ActionCallback action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Any index other than 0 invokes action, discards its result and always returns Unit.
        switch (caseIndex) {
            case 0:
                return ChatAccountScreenAccountItemKt.invokeCallback(this.action);
            default:
                ActionCallback this_action$iv$iv = this.action;
                this_action$iv$iv.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
