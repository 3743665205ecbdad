package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.l1_2;

import kotlin.Unit;

public final class DismissCallback implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final l1_2 function;

    public DismissCallback(l1_2 function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Every id ends with the held state set to false. Id 0 goes through
        // ChatListFiltersRowKt.setExpanded, and every other id writes Boolean.FALSE directly.
        switch (this.id) {
            case 0:
                ChatListFiltersRowKt.setExpanded(this.function, false);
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
