/*
 * Wraps a zero-argument callback as a Function0 that calls it and returns Unit. The stored kind
 * changes nothing: every case, including the default, calls the callback once and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConnectNetworkListCallback implements Function0 {
    /**
     * Tells instances apart but has no effect on behaviour, since every branch in invoke is
     * identical.
     */
    public final int kind;
    public final Function0 callback;

    public ConnectNetworkListCallback(int i, Function0 actionCallback) {
        this.kind = i;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 actionCallback = this.callback;
        // Adding a kind needs no new case, because any value outside 0 to 4 takes the default,
        // which does the same thing.
        switch (i) {
            case 0:
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 2:
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 3:
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 4:
                actionCallback.invoke();
                return Unit.INSTANCE;
            default:
                actionCallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
