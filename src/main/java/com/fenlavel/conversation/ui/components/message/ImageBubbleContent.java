/*
 * Holds the complete argument set for one ImageBubbleKt.ImageBubble call, so the call can be run
 * later as a Function2 taking a Composer. invoke copies each field into a local, converts the
 * first two flag words through ag.m_2.Z, and passes everything in constructor order. The composer
 * is inserted just before the three flag words.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.Unit;

public final class ImageBubbleContent implements kotlin.jvm.functions.Function2 {
    /**
     * The three flag words are treated differently: $changed gets bit 0 set before ag.m_2.Z,
     * $changed1 goes through ag.m_2.Z as stored, and $changed2 is forwarded untouched.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final boolean firstInGroup;
    public final boolean highlighted;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final boolean selected;
    public final boolean showSender;
    public final boolean showTimestamp;
    public final Modifier modifier;
    public final float maxWidth;
    public final MessageEntity message;
    public final MessageMenuListener reactions;
    public final MediaInfo senderInfo;
    public final ObscureMessageState attachment;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final z2.f_2 bubbleShape;

    /**
     * The parameter order differs from the field order. ImageBubble receives its arguments in this
     * constructor order, so a new value must take the same position in both.
     */
    public ImageBubbleContent(final Modifier modifier, final float maxWidth, final MessageEntity message, final kotlin.jvm.functions.Function1 onClick, final boolean showSender, final boolean showTimestamp, final MessageMenuListener reactions, final MediaInfo senderInfo, final ObscureMessageState attachment, final boolean selected, final boolean highlighted, final float paddingStart, final float paddingEnd, final float paddingTop, final z2.f_2 bubbleShape, final boolean firstInGroup, final kotlin.jvm.functions.Function0 onLongPress, final int $changed, final int $changed1, final int $changed2) {
        this.modifier = modifier;
        this.maxWidth = maxWidth;
        this.message = message;
        this.onClick = onClick;
        this.showSender = showSender;
        this.showTimestamp = showTimestamp;
        this.reactions = reactions;
        this.senderInfo = senderInfo;
        this.attachment = attachment;
        this.selected = selected;
        this.highlighted = highlighted;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.bubbleShape = bubbleShape;
        this.firstInGroup = firstInGroup;
        this.onLongPress = onLongPress;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$changed2 = $changed2;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        // Bit 0 is forced before the conversion: a stored $changed of 4 reaches ag.m_2.Z as 5, and
        // a stored 5 stays 5.
        final int n = ag.m_2.Z(this.$changed | 0x1);
        // No bit is forced here, so a stored 0 reaches ag.m_2.Z as 0.
        final int updateChangedFlags = ag.m_2.Z(this.$changed1);
        final Modifier modifier = this.modifier;
        final float maxWidth = this.maxWidth;
        final MessageEntity message = this.message;
        final kotlin.jvm.functions.Function1 onClick = this.onClick;
        final boolean showSender = this.showSender;
        final boolean showTimestamp = this.showTimestamp;
        final MessageMenuListener reactions = this.reactions;
        final MediaInfo senderInfo = this.senderInfo;
        final ObscureMessageState attachment = this.attachment;
        final boolean selected = this.selected;
        final boolean highlighted = this.highlighted;
        final float paddingStart = this.paddingStart;
        final float paddingEnd = this.paddingEnd;
        final float paddingTop = this.paddingTop;
        final z2.f_2 bubbleShape = this.bubbleShape;
        final boolean firstInGroup = this.firstInGroup;
        final kotlin.jvm.functions.Function0 onLongPress = this.onLongPress;
        final int $changed2 = this.$changed2;
        // The arguments run from modifier through onLongPress, then the composer and the three
        // flag words, matching the constructor rather than the field declarations.
        ImageBubbleKt.ImageBubble(modifier, maxWidth, message, onClick, showSender, showTimestamp, reactions, senderInfo, attachment, selected, highlighted, paddingStart, paddingEnd, paddingTop, bubbleShape, firstInGroup, onLongPress, composer, n, updateChangedFlags, $changed2);
        return Unit.INSTANCE;
    }
}
