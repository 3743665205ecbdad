/*
 * Wraps a call to MessageContentKt.BubbleBackground so it can run later through invoke, which
 * returns Unit. The captured modifier, shape, outgoing flag, background brush, theme-colour flag,
 * border, bubble shape and inner content are all forwarded to it.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import recompose.ChangedFlags;

import unit.BubbleShape;

public final class FilteredRoomIdsQuery implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final boolean isOutgoing;
    public final Brush background;
    public final boolean useThemeColor;
    public final BorderStroke border;
    public final BubbleShape bubbleShape;
    /**
     * The inner content lambda is handed to BubbleBackground as is. This class never invokes it.
     */
    public final ComposableLambdaImpl content;

    public FilteredRoomIdsQuery(Modifier modifier, Shape shape, boolean isOutgoing, Brush background, boolean useThemeColor, BorderStroke border, BubbleShape bubbleShape, ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.shape = shape;
        this.isOutgoing = isOutgoing;
        this.background = background;
        this.useThemeColor = useThemeColor;
        this.border = border;
        this.bubbleShape = bubbleShape;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask comes from a fixed constant rather than from any field. Every invoke therefore
        // passes the same value, whatever changedArg or the constructor's changedFlags held.
        int updatedFlags = ChangedFlags.updateChangedFlags(12582913);
        MessageContentKt.BubbleBackground(this.modifier, this.shape, this.isOutgoing, this.background, this.useThemeColor, this.border, this.bubbleShape, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
