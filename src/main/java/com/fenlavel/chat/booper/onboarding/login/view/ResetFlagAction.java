/*
 * Sets a shared MutableState to false when invoked. Both kinds do the same, so kind only tells
 * instances apart.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.runtime.MutableState;

public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState flag;

    public ResetFlagAction(MutableState flag, int i) {
        this.kind = i;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Storing false again when the state is already false is harmless here, since the
                // value written is always the same.
                this.flag.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
