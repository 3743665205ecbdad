/*
 * Captures the arguments of an AvatarKtKt.generatedAvatar call, among them a char initial and a
 * boxed Character initialOverride. It repeats that call with the composer given to invoke and
 * always returns Unit.
 */
package com.fenlavel.avatars;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarTextLambda implements Function2 {
    public final BoxScope modifier;
    public final char initial;
    /**
     * Boxed, so unlike initial this field can hold null; it is passed through without a check.
     */
    public final Character initialOverride;
    public final Brush background;
    public final float size;
    public final AvatarShape shape;
    public final Function0 textContent;
    public final Function0 placeholder;
    public final int changedFlags;

    public AvatarTextLambda(BoxScope modifier, char initial, Character initialOverride, Brush background, float size, AvatarShape shape, Function0 textContent, Function0 placeholder, int changedFlags) {
        this.modifier = modifier;
        this.initial = initial;
        this.initialOverride = initialOverride;
        this.background = background;
        this.size = size;
        this.shape = shape;
        this.textContent = textContent;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be a non-null Integer, or intValue or the cast throws. The flag
     * value sent on is built from changedFlags, not from this argument.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Bit 1 forces the recomposition of the wrapped composable.
        AvatarKtKt.generatedAvatar(this.modifier, this.initial, this.initialOverride, this.background, this.size, this.shape, this.textContent, this.placeholder, (Composer) composer, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
