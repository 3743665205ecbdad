/*
 * Reacts to a new BubbleShape value by checking whether it counts as dismissed. If it does, it
 * clears the dismissed state and hands the stored dismiss callback, wrapped in an action, to the
 * coroutine scope.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import shapes.BubbleShape;

public final class DismissFinishedHandler implements Function1 {
    public final MutableState onDismissState;
    public final MutableState dismissedState;
    public final CoroutineScope scope;

    public DismissFinishedHandler(MutableState onDismissState, MutableState dismissedState, CoroutineScope scope) {
        this.onDismissState = onDismissState;
        this.dismissedState = dismissedState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p0) {
        BubbleShape value = (BubbleShape) p0;

        // A null value is treated as not dismissed, so no state changes and Unit is returned.
        if ((value != null ? BubbleShape.isDismissed(value.value, 0) : false)) {
            // This is cleared before the callback is read, so the state is already null when the
            // action is built.
            dismissedState.setValue(null);

            Function0 callback = (Function0) onDismissState.getValue();

            // With no callback stored, only the dismissed state is cleared.
            if (callback != null) {
                InboxKt$Inbox$25$onDismissFinished$1$1 action = new InboxKt$Inbox$25$onDismissFinished$1$1(callback, null);
                kotlinx.coroutines.n1_2.l(scope, null, null, action, 3);
            }
        }

        return Unit.INSTANCE;
    }
}
