/*
 * Captures the arguments of one InlineTextLayoutKt.InlineTextLayout call in final fields. Each
 * time it is invoked as a two-argument function, it replays that call with the composer it is
 * given and returns Unit.
 */
package com.fenlavel.android.messageformat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextLayoutResult;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MessageTextLambda implements Function2 {
    public final TextLayoutResult style;

    public final float startPadding;

    public final float endPadding;

    public final ComposableLambdaImpl content;

    public final Function2 placeholder;

    public final Modifier modifier;

    public final boolean enabled;

    public final int changedFlags;

    public MessageTextLambda(TextLayoutResult style, float startPadding, float endPadding, ComposableLambdaImpl content, Function2 placeholder, Modifier modifier, boolean enabled, int changedFlags) {
        this.style = style;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.content = content;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be a non-null Integer: a null makes getClass throw, and another
     * type fails the cast. Its value is not used.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        ((Integer) i).getClass();
        // OR-ing 1 sets bit 0 before updateChangedFlags sees the value, so 6 becomes 7 and 5 stays
        // 5.
        InlineTextLayoutKt.InlineTextLayout(this.style, this.startPadding, this.endPadding, (Function2) this.content, this.placeholder, this.modifier, this.enabled, (Composer) composer, StringResources.updateChangedFlags(this.changedFlags | 1));

        return Unit.INSTANCE;
    }
}
