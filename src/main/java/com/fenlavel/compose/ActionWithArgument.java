/*
 * Zero-argument callback that first runs before and then passes the captured InboxPreview to
 * action, returning Unit.
 */
package com.fenlavel.compose;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ActionWithArgument implements Function0 {
    public final int branch;
    public final Function0 before;
    public final Function1 action;
    public final InboxPreview argument;

    public ActionWithArgument(Function0 before, Function1 action, InboxPreview argument, int branch) {
        this.branch = branch;
        this.before = before;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both arms are the same; the order matters because before completes before action sees
        // the argument, and if before throws, action is not called.
        switch (branch) {
            case 0:
                this.before.invoke();
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.before.invoke();
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
