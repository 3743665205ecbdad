/*
 * Adapts a captured Function0. caseIndex 0 forwards it to ChatAccountsScreenKt.invokeCallback and
 * returns that result, and indexes 1 and 2 run it and return Unit. Any other index first logs a
 * long-click message under the "SendButton" tag and then runs it.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

public final class ChatAccountsSendButtonLambda implements Function0 {
    public final int caseIndex;
    public final Function0 action;

    public ChatAccountsSendButtonLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.invokeCallback(this.action);
            case 1:
                Function0 $onSendClick = this.action;
                $onSendClick.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                Function0 $onForwardClick = this.action;
                $onForwardClick.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // Logging happens before the action, so the entry is written even when the action
                // then throws.
                Logger2.LogTree this_$iv = Logger2.logTree;
                this_$iv.tag("SendButton");
                this_$iv.info("The send button was long clicked!");
                Function0 $onSendMessage = this.action;
                $onSendMessage.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
