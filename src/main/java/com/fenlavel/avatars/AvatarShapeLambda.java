/*
 * Captures a BoxScope, size, shape, two Function0 callbacks and a flag word. On each invoke it
 * passes them with the given composer to AvatarKtKt.unknownAvatar, then returns Unit.
 */
package com.fenlavel.avatars;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarShapeLambda implements Function2 {
    public final BoxScope modifier;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    public AvatarShapeLambda(final BoxScope modifier, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.modifier = modifier;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must unbox as an Integer, or a NullPointerException or
     * ClassCastException is thrown; its value is discarded.
     */
    @Override
    public final Object invoke(final Object o, final Object changed) {
        ((Integer)changed).intValue();
        // A flag word of 0 is sent to updateChangedFlags as 1 because bit 0 is OR-ed in.
        AvatarKtKt.unknownAvatar(this.modifier, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
