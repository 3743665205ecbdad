package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.l1_2;

public final class ClearFlagThenInvoke implements io.a_2 {
    public final int kind;
    public final l1_2 flag;
    public final io.a_2 action;

    /**
     * Argument order picks the kind: (flag, action) gives 0, and (action, flag) below gives 1.
     */
    public ClearFlagThenInvoke(l1_2 flag, io.a_2 action) {
        this.kind = 0;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // In both kinds the flag is already false when the action runs.
                Boolean value = Boolean.FALSE;
                flag.setValue(value);
                action.invoke();
                return kotlin.t_2.a;
            }
            default:
                flag.setValue(Boolean.FALSE);
                action.invoke();
                return kotlin.t_2.a;
        }
    }

    public ClearFlagThenInvoke(io.a_2 action, l1_2 flag) {
        this.kind = 1;
        this.action = action;
        this.flag = flag;
    }
}
