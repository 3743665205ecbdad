/*
 * Binds a MutableState to a kind so a Function0 can change it later. Kinds 0 and 1 pass the state
 * to the hideDialog and hideSheet helpers and return their result. Kind 2 sets it to null, kind 3
 * to true, and any other kind to false.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConnectStateSetterLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public ConnectStateSetterLambda(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAccountScreenKt.hideDialog(this.state);
            case 1:
                return ConnectNetworkScreenKt.hideSheet(this.state);
            case 2:
                // Kind 2 and the kinds below write the value directly and return Unit, so the
                // state must accept null or a Boolean as its branch needs.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
