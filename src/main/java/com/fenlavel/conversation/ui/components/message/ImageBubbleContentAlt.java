/*
 * Wraps one ImageBubbleKt.ImageBubble call as a Function2 over a Composer. The constructor
 * captures seventeen display values and three flag words, and invoke reads the fields directly and
 * forwards them in constructor order.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.Unit;

public final class ImageBubbleContentAlt implements kotlin.jvm.functions.Function2 {
    /**
     * $changed and $changed1 are converted by ag.m_2.Z each time invoke runs, while $changed2 is
     * forwarded as stored.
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
     * Arguments are stored as given, without checks. This parameter order fixes the order in which
     * ImageBubble receives them.
     */
    public ImageBubbleContentAlt(final Modifier modifier, final float maxWidth, final MessageEntity message, final kotlin.jvm.functions.Function1 onClick, final boolean showSender, final boolean showTimestamp, final MessageMenuListener reactions, final MediaInfo senderInfo, final ObscureMessageState attachment, final boolean selected, final boolean highlighted, final float paddingStart, final float paddingEnd, final float paddingTop, final z2.f_2 bubbleShape, final boolean firstInGroup, final kotlin.jvm.functions.Function0 onLongPress, final int $changed, final int $changed1, final int $changed2) {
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
        // OR with 0x1 sets bit 0 before the conversion, so 6 becomes 7 and 7 stays 7; $changed1
        // gets no such bit.
        final int n = ag.m_2.Z(this.$changed | 0x1);
        final int updateChangedFlags = ag.m_2.Z(this.$changed1);
        // The fields are read directly at call time. Since all of them are final, this passes the
        // same values a local copy would.
        ImageBubbleKt.ImageBubble(
                modifier, maxWidth, message, onClick, showSender, showTimestamp, reactions,
                senderInfo, attachment, selected, highlighted, paddingStart, paddingEnd, paddingTop, bubbleShape,
                firstInGroup, onLongPress, composer, n, updateChangedFlags, $changed2);
        return Unit.INSTANCE;
    }
}
