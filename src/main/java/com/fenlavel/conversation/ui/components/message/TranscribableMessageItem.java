/*
 * Wraps one MessageContentKt.MessageContent call as a composable lambda. The constructor stores
 * twenty arguments and three int flag words, and invoke passes them back in MessageContent's
 * parameter order, together with the Composer taken from the first argument; the second argument
 * is not read.
 */
package com.fenlavel.conversation.ui.components.message;

import app.html.spans.RoomMentionHighlighter;
import app.media.util.StringResources;
import androidx.compose.runtime.Composer;
import postprocessors.MentionsPostProcessor;
import com.fenlavel.ai.transcribe.Transcriber;
import com.fenlavel.android.messageformat.MatrixBodyParseResult;
import com.fenlavel.database.persistent.messages.MessageEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import immutables.ImmutableList2;
import kotlin.Unit;

public final class TranscribableMessageItem implements Function2 {
    /**
     * Declared first but filled from function22, the eighteenth constructor argument, and passed
     * as the eighteenth MessageContent argument.
     */
    public final Function2 footer;
    public final MessageEntity message;
    public final MatrixBodyParseResult messageFormat;
    /**
     * mediaInfo holds a RoomMentionHighlighter and styles a MediaInfo; the call picks them by
     * position, so go by the declared types.
     */
    public final RoomMentionHighlighter mediaInfo;
    public final boolean isMine;
    public final boolean isRead;
    public final long timestamp;
    public final Function1 onAction;
    public final Function0 onRetry;
    public final MentionsPostProcessor attachments;
    public final MediaInfo styles;
    public final Transcriber transcriber;
    public final boolean showTranscript;
    public final Function2 header;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final ObscureMessageState layout;
    public final ImmutableList2 reactions;
    public final Function1 onReact;
    public final boolean isExpanded;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    /**
     * Each parameter maps to one field by position. The callbacks repeat types (Function1 three
     * times, Function0 twice, Function2 twice) and four booleans are spread through the list, so
     * the compiler does not catch a misplaced argument.
     */
    public TranscribableMessageItem(MessageEntity messageEntity, MatrixBodyParseResult matrixBodyParseResult, RoomMentionHighlighter roomMentionHighlighter, boolean z, boolean z2, long j, Function1 function1, Function0 actionCallback, MentionsPostProcessor mentionsPostProcessor, MediaInfo mediaInfo, Transcriber transcriber, boolean z3, Function2 function2, Function0 actionCallback2, Function1 function12, ObscureMessageState obscureMessageState, ImmutableList2 immutableList2, Function2 function22, Function1 function13, boolean z4, int i, int i2, int i3) {
        this.message = messageEntity;
        this.messageFormat = matrixBodyParseResult;
        this.mediaInfo = roomMentionHighlighter;
        this.isMine = z;
        this.isRead = z2;
        this.timestamp = j;
        this.onAction = function1;
        this.onRetry = actionCallback;
        this.attachments = mentionsPostProcessor;
        this.styles = mediaInfo;
        this.transcriber = transcriber;
        this.showTranscript = z3;
        this.header = function2;
        this.onDismiss = actionCallback2;
        this.onSelect = function12;
        this.layout = obscureMessageState;
        this.reactions = immutableList2;
        this.footer = function22;
        this.onReact = function13;
        this.isExpanded = z4;
        this.changedFlags = i;
        this.defaultFlags = i2;
        this.extraFlags = i3;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // changedFlags is ORed with 1, so a stored 0 is passed as 1. defaultFlags goes through
        // updateChangedFlags without that OR, and extraFlags goes in unmodified; the three words
        // stay last in this order.
        MessageContentKt.MessageContent(this.message, this.messageFormat, this.mediaInfo, this.isMine, this.isRead, this.timestamp, this.onAction, this.onRetry, this.attachments, this.styles, this.transcriber, this.showTranscript, this.header, this.onDismiss, this.onSelect, this.layout, this.reactions, this.footer, this.onReact, this.isExpanded, composerS, StringResources.updateChangedFlags(this.changedFlags | 1), StringResources.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
