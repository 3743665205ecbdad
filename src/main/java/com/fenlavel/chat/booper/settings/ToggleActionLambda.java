/*
 * Offers two click behaviours, chosen by which constructor built it. One toggles a boolean through
 * a one-argument callback; the other runs a no-argument callback only while a flag is false.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Function;

public final class ToggleActionLambda implements Function0 {
    public final int kind;
    public final Function callback;
    public final boolean current;

    public ToggleActionLambda(Function1 function1, boolean current) {
        this.kind = 0;
        this.callback = function1;
        this.current = current;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 passes the negation of current, so a current value of true calls back with
            // false.
            case 0:
                ((Function1) this.callback).invoke(Boolean.valueOf(!this.current));
                return Unit.INSTANCE;
            default:
                boolean z = this.current;
                Function0 actionCallback = (Function0) this.callback;
                // Kind 1 does nothing when current is true and runs the callback once when it is
                // false.
                if (!z) {
                    actionCallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public ToggleActionLambda(boolean current, Function0 actionCallback) {
        this.kind = 1;
        this.current = current;
        this.callback = actionCallback;
    }
}
