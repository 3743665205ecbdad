/*
 * Adapts a captured Function0. caseIndex 0 hands the action to ChatAccountsScreenKt.invokeAction
 * and index 1 hands it to ChatAccountsScreenListKt.invokeUpgradeAction, each returning that
 * function's result. Every other index runs the action directly and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsNavLambda implements Function0 {
    public final int caseIndex;
    public final Function0 action;

    public ChatAccountsNavLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.invokeAction(this.action);
            case 1:
                return ChatAccountsScreenListKt.invokeUpgradeAction(this.action);
            case 2:
                // Cases 2 to 5 and default behave identically; only 0 and 1 route the action
                // through another function. The action's own return value is discarded here.
                Function0 function$iv = this.action;
                function$iv.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                Function0 function$iv2 = this.action;
                function$iv2.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                Function0 $onLaunchCameraConfirm = this.action;
                $onLaunchCameraConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                Function0 $onNoThanksClick = this.action;
                $onNoThanksClick.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                Function0 function$iv3 = this.action;
                function$iv3.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
