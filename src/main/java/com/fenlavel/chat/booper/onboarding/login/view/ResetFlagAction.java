package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.l1_2;

public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final l1_2 flag;

    /**
     * The flag comes before the kind here. Every kind writes false, so repeated calls leave the
     * flag false.
     */
    public ResetFlagAction(l1_2 flag, int i) {
        this.kind = i;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.flag.setValue(Boolean.FALSE);
                return kotlin.t_2.a;
            default:
                this.flag.setValue(Boolean.FALSE);
                return kotlin.t_2.a;
        }
    }
}
