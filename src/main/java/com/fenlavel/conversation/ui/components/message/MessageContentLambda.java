/*
 * Captures the twenty inputs of MessageContentKt.MessageContent plus three int words, so rendering
 * one message body can be deferred and replayed with any Composer. invoke casts its first argument
 * to Composer and casts the Integer second argument without reading it. It then calls
 * MessageContent with the twenty stored values, the composer and three trailing ints. Despite
 * their names, maxLines and minWidth are used only as flag words here.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.html.spans.RoomMentionHighlighter;
import postprocessors.MentionsPostProcessor;
import com.fenlavel.ai.transcribe.Transcriber;
import com.fenlavel.android.messageformat.MatrixBodyParseResult;
import com.fenlavel.database.persistent.messages.MessageEntity;
import app.media.util.StringResources;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.Unit;

public final class MessageContentLambda implements kotlin.jvm.functions.Function2 {
    public final MessageEntity message;
    public final MatrixBodyParseResult formattedText;
    public final RoomMentionHighlighter contact;
    public final boolean isOutgoing;
    public final boolean isSelected;
    public final long timestamp;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final MentionsPostProcessor onRetry;
    public final MessageSendState actions;
    public final Transcriber transcriber;
    public final boolean isPlaying;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onMedia;
    public final ObscureMessageState style;
    public final ImmutableList theme;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final boolean isHighlighted;
    /**
     * Read only in invoke, where bit 0 is set before updateChangedFlags, so 0 becomes 1 and 6
     * becomes 7.
     */
    public final int maxLines;
    /**
     * Passed through updateChangedFlags with no bits changed, as the second trailing int.
     */
    public final int minWidth;
    /**
     * Forwarded unchanged as the final argument of MessageContent.
     */
    public final int changedFlags;

    /**
     * Stores all twenty-three arguments as given, with no checks of its own.
     */
    public MessageContentLambda(MessageEntity message, MatrixBodyParseResult formattedText,
            RoomMentionHighlighter contact, boolean isOutgoing, boolean isSelected, long timestamp,
            kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onLongClick, MentionsPostProcessor onRetry,
            MessageSendState actions, Transcriber transcriber, boolean isPlaying, kotlin.jvm.functions.Function2 content,
            kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onMedia, ObscureMessageState style, ImmutableList theme,
            kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function1 onToggle, boolean isHighlighted, int maxLines, int minWidth,
            int changedFlags) {
        this.message = message;
        this.formattedText = formattedText;
        this.contact = contact;
        this.isOutgoing = isOutgoing;
        this.isSelected = isSelected;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.actions = actions;
        this.transcriber = transcriber;
        this.isPlaying = isPlaying;
        this.content = content;
        this.onAction = onAction;
        this.onMedia = onMedia;
        this.style = style;
        this.theme = theme;
        this.header = header;
        this.onToggle = onToggle;
        this.isHighlighted = isHighlighted;
        this.maxLines = maxLines;
        this.minWidth = minWidth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // The three words are positional: the derived maxLines word comes first, the derived
        // minWidth word second and the raw changedFlags last.
        int maxLinesFlags = StringResources.updateChangedFlags(this.maxLines | 1);
        int minWidthFlags = StringResources.updateChangedFlags(this.minWidth);
        // Twenty stored values come before the composer. Adding or reordering a parameter in
        // MessageContent needs the same change here, because neighbours of the same type, such as
        // isOutgoing and isSelected, would swap without a compile error.
        MessageContentKt.MessageContent(this.message, this.formattedText, this.contact, this.isOutgoing,
                this.isSelected, this.timestamp, this.onClick, this.onLongClick, this.onRetry, this.actions,
                this.transcriber, this.isPlaying, this.content, this.onAction, this.onMedia, this.style, this.theme,
                this.header, this.onToggle, this.isHighlighted, composer, maxLinesFlags, minWidthFlags,
                this.changedFlags);
        return Unit.INSTANCE;
    }
}
