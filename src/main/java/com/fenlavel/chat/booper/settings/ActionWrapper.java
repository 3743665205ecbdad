/*
 * Wraps one of two kinds of zero-argument action behind Function0: kinds 0 and 1 run a stored
 * Function0, and any other kind sets a stored MutableState to false; every path returns Unit.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionWrapper implements Function0 {

    public final int kind;
    public final Object target;

    public ActionWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
            // For any kind other than 0 or 1, the target must be a MutableState, or this cast
            // fails.
            default: {
                ((MutableState) target).setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
