package com.fenlavel.chat.booper.connect.ui.list;

import io.ActionCallback;

import kotlin.Unit;

/**
 * Kinds 1 and up behave the same: they run the callback and return Unit. Only kind 0 defers to
 * invokeCallback and returns its result.
 */
public final class ConnectNetworkListCallback implements ActionCallback {
    public final int kind;
    public final ActionCallback callback;

    public ConnectNetworkListCallback(int i, ActionCallback actionCallback) {
        this.kind = i;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ActionCallback actionCallback = this.callback;
        switch (i) {
            case 0:
                return ConnectNetworkListKt.invokeCallback(actionCallback);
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
