/*
 * Calls the captured onSelect callback with a fixed argument picked by kind, turning a
 * one-argument callback into a no-argument click action.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FilterSelectAction2 implements Function0 {
    public final Function1 onSelect;
    public final int kind;

    public FilterSelectAction2(Function1 cb, int kind) {
        this.kind = kind;
        this.onSelect = cb;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the Reminders filter type, 1 passes the AllLabelIconsDestination object,
        // and any other value passes an empty string.
        switch (this.kind) {
            case 0: { // Reminders
                this.onSelect.invoke(InboxMode.Filter.FilterType.Reminders);
                return Unit.INSTANCE;
            }

            case 1: { // Icons
                this.onSelect.invoke(AllLabelIconsDestination.INSTANCE);
                return Unit.INSTANCE;
            }

            default: {
                this.onSelect.invoke("");
                return Unit.INSTANCE;
            }
        }
    }
}
