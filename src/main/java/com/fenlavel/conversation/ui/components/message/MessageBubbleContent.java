/*
 * Holds the inputs for one message caption and composes MessageContentKt.CaptionText with them
 * when invoke receives a Composer. The inputs are the entity, its parsed body, mention
 * highlighter, sender name, outgoing and edited flags, timestamp, style, send state and selection.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import com.fenlavel.android.messageformat.MatrixBodyParseResult;
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle;
import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import postprocessors.MentionsPostProcessor;

import recompose.ChangedFlags;

import app.html.spans.RoomMentionHighlighter;

public final class MessageBubbleContent implements Function2 {

    public final int changedFlags;

    public final int extraChangedFlags;

    public final MessageEntity message;

    /**
     * The parse result is passed along beside the raw message. This class neither parses the
     * message nor checks that the two match.
     */
    public final MatrixBodyParseResult parseResult;

    public final RoomMentionHighlighter mentionHighlighter;

    public final String senderName;

    public final boolean isOutgoing;

    public final boolean isEdited;

    /**
     * Raw long timestamp, forwarded as given with no unit conversion here.
     */
    public final long timestamp;

    /**
     * onClick is a Function1 and onLongClick a Function0. The click handler receives an argument
     * chosen by CaptionText, while the long press receives none.
     */
    public final Function1 onClick;

    public final Function0 onLongClick;

    public final EventHtmlStyle style;

    public final MentionsPostProcessor mentionsPostProcessor;

    public final MessageSendState sendState;

    public final boolean isSelected;

    /**
     * content is a nested composable passed to CaptionText. onLink, a separate Function1, is
     * passed after it.
     */
    public final Function2 content;

    public final Function1 onLink;

    public MessageBubbleContent(MessageEntity message, MatrixBodyParseResult parseResult, RoomMentionHighlighter mentionHighlighter, String senderName, boolean isOutgoing, boolean isEdited, long timestamp, Function1 onClick, Function0 onLongClick, EventHtmlStyle style, MentionsPostProcessor mentionsPostProcessor, MessageSendState sendState, boolean isSelected, Function2 content, Function1 onLink, int changedFlags, int extraChangedFlags) {
        this.message = message;
        this.parseResult = parseResult;
        this.mentionHighlighter = mentionHighlighter;
        this.senderName = senderName;
        this.isOutgoing = isOutgoing;
        this.isEdited = isEdited;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.style = style;
        this.mentionsPostProcessor = mentionsPostProcessor;
        this.sendState = sendState;
        this.isSelected = isSelected;
        this.content = content;
        this.onLink = onLink;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first mask gets its lowest bit set, so 2 becomes 3, for example.
        // extraChangedFlags goes in as stored.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        int updatedExtraFlags = ChangedFlags.updateChangedFlags(this.extraChangedFlags);
        MessageContentKt.CaptionText(this.message, this.parseResult, this.mentionHighlighter, this.senderName, this.isOutgoing, this.isEdited, this.timestamp, this.onClick, this.onLongClick, this.style, this.mentionsPostProcessor, this.sendState, this.isSelected, this.content, this.onLink, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
