/*
 * Zero-argument click handler that calls the stored one-argument callback with a value chosen by
 * $kind and then returns Unit.
 */
package com.fenlavel.compose.search.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.Unit;

public final class FilterClickAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final kotlin.jvm.functions.Function1 $callback;

    public FilterClickAction(kotlin.jvm.functions.Function1 callback, int kind) {
        this.$kind = kind;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            // Kind 0 reports the Images entry of InboxMode.Filter.FilterType.
            case 0:
                this.$callback.invoke(InboxMode.Filter.FilterType.Images);
                break;
            default:
                this.$callback.invoke("");
                break;
        }

        return Unit.INSTANCE;
    }
}
