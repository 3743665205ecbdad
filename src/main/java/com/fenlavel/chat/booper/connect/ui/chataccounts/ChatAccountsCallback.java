/*
 * Wraps a zero-argument callback so it can be passed as a Function0. Kind 0 routes through
 * ChatAccountsScreenListKt.invokeCallback and returns its result; every other kind calls the
 * callback directly and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChatAccountsCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    public ChatAccountsCallback(int i, Function0 actionCallback) {
        this.kind = i;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 actionCallback = this.callback;
        switch (i) {
            case 0:
                // Only this branch returns something other than Unit: it returns whatever
                // invokeCallback produces for the stored callback.
                return ChatAccountsScreenListKt.invokeCallback(actionCallback);
            case 1:
                // Kinds 1, 2, 3 and the default all behave the same way, so kind only tells
                // instances apart.
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 2:
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 3:
                actionCallback.invoke();
                return Unit.INSTANCE;
            default:
                actionCallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
