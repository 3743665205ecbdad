/*
 * Routes events: Dismissed runs the onDismiss callback and Other is ignored.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import events.Event;
import events.EventListener;

public final class EventActionListener implements EventListener {
    public final Function0 onDismiss;

    public EventActionListener(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onEvent(Event event) {
        if (event instanceof Event.Dismissed) {
            this.onDismiss.invoke();
        } else if (!(event instanceof Event.Other)) {
            throw new NoWhenBranchMatchedException();
        }
    }
}
