/*
 * Zero-argument wrapper that runs the captured action once and returns Unit instead of whatever
 * the action itself returns.
 */
package com.fenlavel.chat.booper.verification.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class VerificationInvokeAction implements Function0 {
    public final int branch;
    public final Function0 action;

    public VerificationInvokeAction(int branch, Function0 action) {
        this.branch = branch;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The case 0 and default arms are identical, so any branch value just calls action once.
        switch (branch) {
            case 0:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
