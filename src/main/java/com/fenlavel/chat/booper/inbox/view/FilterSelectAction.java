/*
 * A no-argument action that calls a stored two-argument callback with one of two fixed argument
 * pairs chosen by kind. Kind 0 sends SubscriptionsDestination.INSTANCE with a new ListPosition(0,
 * 0), and any other kind sends the Images filter type with null.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FilterSelectAction implements Function0 {
    public final int kind;
    public final Function2 callback;

    public FilterSelectAction(int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function2 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(SubscriptionsDestination.INSTANCE, new ListPosition(0, 0));
                return Unit.INSTANCE;
            default:
                // Every non-zero kind reaches this call, so the callback must accept null as its
                // second argument.
                callback.invoke(InboxMode.Filter.FilterType.Images, null);
                return Unit.INSTANCE;
        }
    }
}
