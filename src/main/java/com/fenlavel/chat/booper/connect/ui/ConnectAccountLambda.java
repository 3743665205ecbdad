/*
 * Wraps one Function0 with a kind: kind 0 hands the wrapped action to
 * AddAccountScreenKt.invokeBackAction and returns its result, and every other kind calls the
 * action and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConnectAccountLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public ConnectAccountLambda(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAccountScreenKt.invokeBackAction(this.action);
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
