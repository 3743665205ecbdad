/*
 * Wraps a SendLaterHeaderKt.SendLaterHeader call as a two-argument composable lambda, holding its
 * listeners, visibility flag and callbacks from construction and reading only the Composer when
 * invoked.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MessageActionsRenderer implements Function2 {
    public final MessageListListener first;
    public final MessageListListener second;
    public final Function1 onAction;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final boolean isVisible;
    public final int changedFlags;

    /**
     * The visibility flag is the third constructor argument and is also forwarded third to
     * SendLaterHeader. The two listeners share a type, as do the two Function0 callbacks, so their
     * order is kept only by position.
     */
    public MessageActionsRenderer(MessageListListener messageListListener, MessageListListener messageListListener2, boolean z, Function1 function1, Function0 actionCallback, Function0 actionCallback2, int i) {
        this.first = messageListListener;
        this.second = messageListListener2;
        this.isVisible = z;
        this.onAction = function1;
        this.onPrimary = actionCallback;
        this.onSecondary = actionCallback2;
        this.changedFlags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        SendLaterHeaderKt.SendLaterHeader(this.first, this.second, this.isVisible, this.onAction, this.onPrimary, this.onSecondary, composerS, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
