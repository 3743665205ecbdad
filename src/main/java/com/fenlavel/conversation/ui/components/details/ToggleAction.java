/*
 * Invokes onToggle with the negation of the isChecked value captured at construction, so true
 * sends false and false sends true.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final Function1 onToggle;
    public final boolean isChecked;

    public ToggleAction(Function1 onToggle, boolean isChecked) {
        this.onToggle = onToggle;
        this.isChecked = isChecked;
    }

    @Override
    public final Object invoke() {
        // isChecked is final, so repeated invocations keep sending the same value until a new
        // instance is built.
        this.onToggle.invoke(Boolean.valueOf(!this.isChecked));
        return Unit.INSTANCE;
    }
}
