/*
 * Makes an action that pairs running another action with writing a MutableState Boolean. The order
 * and the value depend on kind.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

public final class SetFlagThenInvoke implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState flag;

    /**
     * Arguments come as kind, flag, action.
     */
    public SetFlagThenInvoke(int kind, MutableState flag, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 runs the action first and writes true only after it returns. If the action
            // throws, the flag is left unchanged.
            case 0: {
                // Runs the action first, then raises the flag.
                action.invoke();
                Boolean value = Boolean.TRUE;
                flag.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 1 and above write false before running the action, so the action sees false.
            case 1:
                flag.setValue(Boolean.FALSE);
                action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                flag.setValue(Boolean.FALSE);
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
