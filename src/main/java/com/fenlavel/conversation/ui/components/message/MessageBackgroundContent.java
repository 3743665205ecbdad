/*
 * Calls MessageContentKt.MessageBubbleSurface again with the bubble's click handlers, selection
 * and highlight flags, border, shape, fill, stroke and inner content captured at construction.
 * invoke rebuilds the two change masks, forwards defaultFlags untouched and returns Unit. The
 * content lambda is passed on and never called here.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

import app.ui.bubble.MessageBubbleStroke;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import recompose.ChangedFlags;

import unit.BubbleShape;

public final class MessageBackgroundContent implements Function2 {

    public final int changedFlags;

    /**
     * A second mask, forwarded separately. Unlike changedFlags, it does not get its lowest bit
     * set.
     */
    public final int extraChangedFlags;

    public final Modifier modifier;

    public final Function0 onClick;

    /**
     * There are three separate no-argument handlers, for click, long click and double click, each
     * passed on by position. Swapping them at the constructor swaps the gestures.
     */
    public final Function0 onLongClick;

    public final Function0 onDoubleClick;

    public final boolean isOutgoing;

    public final boolean isSelected;

    public final boolean isHighlighted;

    public final BorderStroke border;

    public final BubbleShape bubbleShape;

    public final boolean clipContent;

    public final MessageBubbleState bubbleState;

    /**
     * Both a Brush and a raw long colour are captured. Each is forwarded, and this class does not
     * choose between them.
     */
    public final Brush background;

    public final long backgroundColor;

    public final Shape shape;

    public final MessageBubbleStroke stroke;

    public final Function2 content;

    public final int defaultFlags;

    public MessageBackgroundContent(Modifier modifier, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, boolean isOutgoing, boolean isSelected, boolean isHighlighted, BorderStroke border, BubbleShape bubbleShape, boolean clipContent, MessageBubbleState bubbleState, Brush background, long backgroundColor, Shape shape, MessageBubbleStroke stroke, Function2 content, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.isOutgoing = isOutgoing;
        this.isSelected = isSelected;
        this.isHighlighted = isHighlighted;
        this.border = border;
        this.bubbleShape = bubbleShape;
        this.clipContent = clipContent;
        this.bubbleState = bubbleState;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.stroke = stroke;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For example, changedFlags 4 and extraChangedFlags 4 go into updateChangedFlags as 5 and
        // 4. The incoming changedArg is unboxed but otherwise unused.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        int updatedExtraFlags = ChangedFlags.updateChangedFlags(this.extraChangedFlags);
        // Arguments are matched by position, so this order must follow MessageBubbleSurface's
        // parameter list exactly, with the masks and defaultFlags last.
        MessageContentKt.MessageBubbleSurface(this.modifier, this.onClick, this.onLongClick, this.onDoubleClick, this.isOutgoing, this.isSelected, this.isHighlighted, this.border, this.bubbleShape, this.clipContent, this.bubbleState, this.background, this.backgroundColor, this.shape, this.stroke, this.content, composer, updatedFlags, updatedExtraFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
