/*
 * Lets a message surface run again from a stored argument set. invoke passes the Composer and a
 * flags word built from the constant 1 alone, so the call never depends on any flags held by the
 * object.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.html.spans.RoomMentionHighlighter;
import app.media.util.StringResources;

import com.fenlavel.conversation.ui.ChatPermissions;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.components.SendLaterSettings;
import com.fenlavel.database.persistent.messages.MessageEntity2;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;

/**
 * Deferred call to MessageSurfaceKt.MessageSurface with the ten values captured at
 * construction. The Integer argument is ignored.
 */
public final class MessageItemComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final MessageEntity2 message;
    /**
     * Its type is SendLaterSettings and it fills MessageSurface's third position; go by that type
     * when changing it.
     */
    public final SendLaterSettings contentActions;
    public final ChatPermissions conversationState;
    /**
     * messageActions and mediaResolver fill positions five and six.
     */
    public final MessageActions messageActions;
    public final RoomMentionHighlighter mediaResolver;
    public final ImmutableList textStyles;
    /**
     * The three Function0 callbacks share a type and are passed in constructor order (reply,
     * retry, react), so that order must stay matched to MessageSurface's parameters.
     */
    public final kotlin.jvm.functions.Function0 onReplyClick;
    public final kotlin.jvm.functions.Function0 onRetryClick;
    public final kotlin.jvm.functions.Function0 onReactClick;

    public MessageItemComposable(
            final Modifier modifier,
            final MessageEntity2 message,
            final SendLaterSettings contentActions,
            final ChatPermissions conversationState,
            final MessageActions messageActions,
            final RoomMentionHighlighter mediaResolver,
            final ImmutableList textStyles,
            final kotlin.jvm.functions.Function0 onReplyClick,
            final kotlin.jvm.functions.Function0 onRetryClick,
            final kotlin.jvm.functions.Function0 onReactClick,
            final int changedFlags
    ) {
        this.modifier = modifier;
        this.message = message;
        this.contentActions = contentActions;
        this.conversationState = conversationState;
        this.messageActions = messageActions;
        this.mediaResolver = mediaResolver;
        this.textStyles = textStyles;
        this.onReplyClick = onReplyClick;
        this.onRetryClick = onRetryClick;
        this.onReactClick = onReactClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A null second argument throws NullPointerException on unboxing before MessageSurface is
        // reached.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // updateChangedFlags receives 1 here on every call, whatever was passed to the
        // constructor.
        final int updateChangedFlags = StringResources.updateChangedFlags(0x1);
        MessageSurfaceKt.MessageSurface(this.modifier, this.message, this.contentActions, this.conversationState, this.messageActions, this.mediaResolver, this.textStyles, this.onReplyClick, this.onRetryClick, this.onReactClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
