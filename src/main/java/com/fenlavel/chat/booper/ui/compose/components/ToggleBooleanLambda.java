/*
 * Each invocation sends the negation of a boolean fixed at construction to a Function1 and returns
 * Unit.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleBooleanLambda implements Function0 {
    public final int $r8$classId;
    public final Function1 $onToggle;
    public final boolean $value;

    public ToggleBooleanLambda(int i, Function1 function1, boolean z) {
        this.$r8$classId = i;
        this.$onToggle = function1;
        this.$value = z;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the class id does not change the outcome. A captured
        // true always sends false, and repeated calls resend the same value because $value never
        // changes.
        switch (this.$r8$classId) {
            case 0:
                Boolean boolValueOf = Boolean.valueOf(!this.$value);
                this.$onToggle.invoke(boolValueOf);
                return Unit.INSTANCE;
            default:
                Boolean boolValueOf2 = Boolean.valueOf(!this.$value);
                this.$onToggle.invoke(boolValueOf2);
                return Unit.INSTANCE;
        }
    }
}
