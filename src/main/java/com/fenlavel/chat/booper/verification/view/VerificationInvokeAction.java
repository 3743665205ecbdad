package com.fenlavel.chat.booper.verification.view;

import io.ActionCallback;

import kotlin.Unit;

/**
 * Wraps another callback; every branch value invokes it once and returns Unit, discarding its
 * result, while its exceptions propagate.
 */
public final class VerificationInvokeAction implements ActionCallback {
    public final int branch;
    public final ActionCallback action;

    public VerificationInvokeAction(int branch, ActionCallback action) {
        this.branch = branch;
        this.action = action;
    }

    @Override
    public final Object invoke() {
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
