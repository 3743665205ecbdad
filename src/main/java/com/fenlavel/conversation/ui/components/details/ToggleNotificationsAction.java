/*
 * Flips a notifications setting by calling onToggle with the inverse of the captured enabled
 * value, then calls onReset with false.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleNotificationsAction implements Function0 {
    public final boolean enabled;
    public final Function1 onReset;
    public final Function1 onToggle;

    public ToggleNotificationsAction(Function1 onToggle, Function1 onReset, boolean enabled) {
        this.onToggle = onToggle;
        this.enabled = enabled;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke() {
        // With enabled true, this gives onToggle(false) followed by onReset(false), in that order.
        this.onToggle.invoke(Boolean.valueOf(!this.enabled));
        this.onReset.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
