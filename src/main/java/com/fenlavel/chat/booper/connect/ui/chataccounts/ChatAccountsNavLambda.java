package com.fenlavel.chat.booper.connect.ui.chataccounts;

import io.ActionCallback;

/**
 * Cases 0 and 1 delegate and return the helper's result. Every other index invokes action and
 * returns Unit.
 */
public final class ChatAccountsNavLambda implements ActionCallback {
    public final int caseIndex;
    public final ActionCallback action;

    public ChatAccountsNavLambda(int caseIndex, ActionCallback action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // An index outside 0–5 falls to default, which behaves exactly like cases 2 to 5.
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.invokeAction(this.action);
            case 1:
                return ChatAccountsScreenListKt.invokeUpgradeAction(this.action);
            case 2:
                ActionCallback function$iv = this.action;
                function$iv.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                ActionCallback function$iv2 = this.action;
                function$iv2.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                ActionCallback $onLaunchCameraConfirm = this.action;
                $onLaunchCameraConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                ActionCallback $onNoThanksClick = this.action;
                $onNoThanksClick.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                ActionCallback function$iv3 = this.action;
                function$iv3.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
