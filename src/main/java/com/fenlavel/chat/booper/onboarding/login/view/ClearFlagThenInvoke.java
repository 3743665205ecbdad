/*
 * Makes a no-argument action that sets a MutableState to false and then runs another action. The
 * two constructors differ only in argument order and the kind they record. Both kinds do the same
 * work.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

public final class ClearFlagThenInvoke implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState flag;
    public final kotlin.jvm.functions.Function0 action;

    public ClearFlagThenInvoke(MutableState flag, kotlin.jvm.functions.Function0 action) {
        this.kind = 0;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The flag is cleared before the action runs, so the action already sees false.
                Boolean value = Boolean.FALSE;
                flag.setValue(value);
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                flag.setValue(Boolean.FALSE);
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Action-first argument order, recording kind 1. The behavior matches kind 0.
     */
    public ClearFlagThenInvoke(kotlin.jvm.functions.Function0 action, MutableState flag) {
        this.kind = 1;
        this.action = action;
        this.flag = flag;
    }
}
