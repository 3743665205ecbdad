/*
 * Stores an AvatarType, a BoxScope, size, shape, two callbacks, a name string and a flag word.
 * Each time it is invoked with a composer, it forwards all of them in that order to
 * AvatarKtKt.Render.
 */
package com.fenlavel.avatars;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarStringLambda implements Function2 {
    public final AvatarType type;

    public final BoxScope modifier;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final String name;

    public final int changedFlags;

    public AvatarStringLambda(final AvatarType type, final BoxScope modifier, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final String name, final int changedFlags) {
        this.type = type;
        this.modifier = modifier;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.name = name;
        this.changedFlags = changedFlags;
    }

    /**
     * getClass on the cast second argument throws NullPointerException for null, and the cast
     * rejects non-Integer values; nothing else reads the argument.
     */
    @Override
    public final Object invoke(Object o, Object changed) {
        ((Integer)changed).getClass();
        // Setting bit 0 turns a flag word of 10 into 11.
        AvatarKtKt.Render(this.type, this.modifier, this.size, this.shape, this.content, this.placeholder, this.name, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
