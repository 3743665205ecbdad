/*
 * Wraps a callback and a PopoverKind as a Function0. Running it calls the callback with that kind
 * and returns Unit.INSTANCE, discarding the callback's result.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import kotlin.Unit;

public final class PopoverDismissAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int id;
    public final PopoverKind kind;

    @Override
    public final Object invoke() {
        // Both arms make the same call, so id never changes the outcome. A null callback throws
        // NullPointerException here.
        switch (this.id) {
            case 0:
                this.callback.invoke(this.kind);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.kind);
                return Unit.INSTANCE;
        }
    }

    public PopoverDismissAction(kotlin.jvm.functions.Function1 function1, PopoverKind popoverKind, int i) {
        this.id = i;
        this.callback = function1;
        this.kind = popoverKind;
    }
}
