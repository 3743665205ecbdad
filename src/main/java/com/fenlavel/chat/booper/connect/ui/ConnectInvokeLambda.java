/*
 * Wraps one Function0 with a kind. Kind 0 passes the action to
 * AddAccountScreenKt.invokeSheetAction and kind 2 passes it to FunctionAdapters.adapt, returning
 * their results. Kind 1 and any other kind call the action and return Unit.
 */
package com.fenlavel.chat.booper.connect.ui;

import common.FunctionAdapters;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConnectInvokeLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public ConnectInvokeLambda(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAccountScreenKt.invokeSheetAction(this.action);
            case 1:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                return FunctionAdapters.adapt(this.action);
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
