package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class DismissCallback implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final MutableState function;

    public DismissCallback(MutableState function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Every id ends with the held state set to false. Id 0 is the filter row's menu state
        // (its delegated var's setter, which writes the state's value).
        switch (this.id) {
            case 0:
                this.function.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.function.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.function.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
