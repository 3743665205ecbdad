package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

public final class ConditionalInvoke implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Argument order is kind, target, flag. Kind 0 needs target to be an io.a_2, and any other
     * kind needs an MutableState.
     */
    public ConditionalInvoke(int i, Object obj, boolean z) {
        this.kind = i;
        this.flag = z;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                if (this.flag) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Stores the inverse of the captured flag.
                ((MutableState) this.target).setValue(Boolean.valueOf(!this.flag));
                return kotlin.Unit.INSTANCE;
        }
    }
}
