/*
 * A no-argument action that calls onSend when one is present. Otherwise, when text is non-empty,
 * it launches a coroutine in scope that is given snackbarState; with neither, it does nothing. In
 * every case it returns Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.material3.gk_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ComposerSendAction implements Function0 {
    public final Function0 onSend;
    public final String text;
    public final CoroutineScope scope;
    public final gk_2 snackbarState;

    public ComposerSendAction(Function0 onSend, String text, CoroutineScope scope, gk_2 snackbarState) {
        this.onSend = onSend;
        this.text = text;
        this.scope = scope;
        this.snackbarState = snackbarState;
    }

    @Override
    public final Object invoke() {
        String message;
        if (this.onSend == null) {
            // Example: with onSend null and text null or "", no coroutine is started.
            message = this.text;
            // Without a callback, a non-empty text launches the snackbar coroutine instead
            if (message == null || message.length() == 0) {
            } else {
                // A new coroutine object is built on each such invoke and passed snackbarState and
                // null.
                MessageComposerKt$MessageComposer$1$1$6$3$1$1$1 msg = new MessageComposerKt$MessageComposer$1$1$6$3$1$1$1(this.snackbarState, null);
                kotlinx.coroutines.n1_2.l(this.scope, null, null, msg, 3);
            }
        } else {
            // When onSend is set, text and scope are not read at all, even if text is empty.
            onSend.invoke();
        }
        return Unit.INSTANCE;
    }
}
