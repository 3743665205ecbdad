/*
 * Zero-argument callback with two modes chosen by constructor: one applies transform to the
 * preview and returns Unit, the other maps the preview's time to a string.
 */
package com.fenlavel.compose;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeferredValueAction implements Function0 {
    public final int branch;
    public final Function1 transform;
    public final InboxPreview source;

    public DeferredValueAction(Function1 transform, InboxPreview source) {
        branch = 0;
        this.transform = transform;
        this.source = source;
    }

    // Argument order selects the branch: this one maps the preview's time through the transform.
    public DeferredValueAction(InboxPreview source, Function1 transform) {
        branch = 1;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                this.transform.invoke(this.source);
                return Unit.INSTANCE;
            default:
                Long l = this.source.getTime();
                // A null time returns null without calling transform; otherwise the result is cast
                // to String, so a non-String result throws ClassCastException.
                if (l != null) {
                    return (String) this.transform.invoke(l);
                }
                return null;
        }
    }
}
