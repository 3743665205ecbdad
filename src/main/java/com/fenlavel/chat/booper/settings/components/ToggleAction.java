/*
 * Click action with two behaviours, chosen by the constructor used: the Function0 constructor sets
 * kind 0, and the Function1 constructor sets kind 1. Kind 0 runs its action only when value is
 * false, and kind 1 calls its action with the negated value.
 */
package com.fenlavel.chat.booper.settings.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final Function action;
    public final boolean value;

    public ToggleAction(Function1 action, boolean value) {
        this.kind = 1;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.action;
                // When value is true, the action is not run at all.
                if (!this.value) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            // For example, value true calls action.invoke(false), passing the opposite of the
            // stored state.
            default:
                ((Function1) this.action).invoke(!this.value);
                return Unit.INSTANCE;
        }
    }

    public ToggleAction(boolean value, Function0 action) {
        this.kind = 0;
        this.value = value;
        this.action = action;
    }
}
