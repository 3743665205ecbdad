/*
 * Flips one setting and clears another: onToggle receives the negation of the captured isChecked,
 * then onReset always receives false.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleAndResetAction implements Function0 {
    public final Function1 onToggle;
    public final boolean isChecked;
    public final Function1 onReset;

    public ToggleAndResetAction(Function1 onToggle, Function1 onReset, boolean isChecked) {
        this.onToggle = onToggle;
        this.onReset = onReset;
        this.isChecked = isChecked;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.onToggle;
        Boolean bool = Boolean.FALSE;
        // onToggle always runs before onReset. With isChecked true, the calls are onToggle(false)
        // followed by onReset(false).
        function1.invoke(Boolean.valueOf(!this.isChecked));
        this.onReset.invoke(bool);
        return Unit.INSTANCE;
    }
}
