/*
 * Turns a captured no-argument callback into a Function0 that runs it and returns Unit. caseIndex
 * is stored and switched on, but every branch, default included, does the same thing. Any index
 * value therefore gives identical behaviour; only the local variable names differ between
 * branches.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsCallbackLambda implements Function0 {
    public final int caseIndex;
    /**
     * Run on each invoke. A null action makes invoke throw NullPointerException, and exceptions
     * from the action propagate unchanged.
     */
    public final Function0 action;

    /**
     * Argument order is caseIndex then action, the reverse of the state-then-index order used by
     * ChatAccountsBooleanLambda.
     */
    public ChatAccountsCallbackLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The action's return value is dropped and Unit is returned instead, so callers
                // never see it.
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                Function0 $onToggleEnableRemoteAiToolsOff = this.action;
                $onToggleEnableRemoteAiToolsOff.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                Function0 $onStartServer = this.action;
                $onStartServer.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                Function0 $onCancel = this.action;
                $onCancel.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                Function0 $onClick = this.action;
                $onClick.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                Function0 $onClick2 = this.action;
                $onClick2.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                Function0 $onClick3 = this.action;
                $onClick3.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                Function0 $onClick4 = this.action;
                $onClick4.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                Function0 $onDiscord = this.action;
                $onDiscord.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                Function0 it = this.action;
                it.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                Function0 $onRetry = this.action;
                $onRetry.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
