package com.fenlavel.chat.booper.connect.ui.chataccounts;

import io.ActionCallback;

/**
 * Holds one stored callback. Case 0 delegates to dismissAddAccount and returns its result, and all
 * other indices invoke the callback directly.
 */
public final class ChatAccountsCallbackLambda implements ActionCallback {
    public final int caseIndex;
    public final ActionCallback action;

    public ChatAccountsCallbackLambda(int caseIndex, ActionCallback action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Cases 1 to 9 and default all behave the same way: they invoke, ignore the result and
        // return Unit. Any index above 9 lands in default.
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.dismissAddAccount(this.action);
            case 1:
                ActionCallback $onToggleEnableRemoteAiToolsOff = this.action;
                $onToggleEnableRemoteAiToolsOff.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                ActionCallback $onStartServer = this.action;
                $onStartServer.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                ActionCallback $onCancel = this.action;
                $onCancel.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                ActionCallback $onClick = this.action;
                $onClick.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                ActionCallback $onClick2 = this.action;
                $onClick2.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                ActionCallback $onClick3 = this.action;
                $onClick3.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                ActionCallback $onClick4 = this.action;
                $onClick4.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                ActionCallback $onDiscord = this.action;
                $onDiscord.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                ActionCallback it = this.action;
                it.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                ActionCallback $onRetry = this.action;
                $onRetry.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
