/*
 * Re-runs ImageBubbleKt.ImageBubble on recomposition with the seventeen values captured at
 * construction, taking the Composer from the first invoke argument and ignoring the second.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;
import com.fenlavel.database.persistent.messages.MessageEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import shapes.BubbleShape;

public final class ImageBubbleComposable implements Function2 {
    public final MessageEntity message;
    public final Modifier modifier;
    public final Function1 onClick;
    public final MessageMenuListener styles;
    public final MediaInfo layout;
    public final ObscureMessageState actions;
    public final boolean showCaption;
    public final boolean showTime;
    public final Function0 onLongClick;
    public final float topPadding;
    public final float bottomPadding;
    public final float cornerRadius;
    public final BubbleShape zoomState;
    public final float width;
    public final boolean isMine;
    public final boolean isRead;
    /**
     * Together with changedFlags2 and extraFlags, this is one of three int words supplied to the
     * constructor and forwarded as ImageBubble's trailing flag arguments.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;
    public final boolean isExpanded;

    /**
     * Constructor parameters bind by position, not by field declaration order: f is width, z5 is
     * isExpanded and actionCallback is onLongClick. Several share a type (three floats after z4,
     * five booleans in all), so a reordering still compiles.
     */
    public ImageBubbleComposable(Modifier modifier, float f, MessageEntity messageEntity, Function1 function1, boolean z, boolean z2, MessageMenuListener messageMenuListener, MediaInfo mediaInfo, ObscureMessageState obscureMessageState, boolean z3, boolean z4, float f2, float f3, float f4, BubbleShape bubbleShape, boolean z5, Function0 actionCallback, int i, int i2, int i3) {
        this.modifier = modifier;
        this.width = f;
        this.message = messageEntity;
        this.onClick = function1;
        this.isMine = z;
        this.isRead = z2;
        this.styles = messageMenuListener;
        this.layout = mediaInfo;
        this.actions = obscureMessageState;
        this.showCaption = z3;
        this.showTime = z4;
        this.topPadding = f2;
        this.bottomPadding = f3;
        this.cornerRadius = f4;
        this.zoomState = bubbleShape;
        this.isExpanded = z5;
        this.onLongClick = actionCallback;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.extraFlags = i3;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // Only the first changed word gets bit 0 set: for example, 4 becomes 5 and 5 stays 5. The
        // second goes through updateChangedFlags without that bit, and extraFlags is passed as
        // stored, so the three words must stay in this order.
        ImageBubbleKt.ImageBubble(this.modifier, this.width, this.message, this.onClick, this.isMine, this.isRead, this.styles, this.layout, this.actions, this.showCaption, this.showTime, this.topPadding, this.bottomPadding, this.cornerRadius, this.zoomState, this.isExpanded, this.onLongClick, composerS, StringResources.updateChangedFlags(this.changedFlags | 1), StringResources.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
