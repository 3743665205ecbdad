/*
 * Stores the six arguments of an AvatarKtKt.pieAvatarGroup call. When invoked with a composer and
 * an Integer, it makes that call again with the same list, size, shape and callbacks, then returns
 * Unit.
 */
package com.fenlavel.avatars;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarBadgeLambda implements Function2 {
    public final ImmutableList state;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    public AvatarBadgeLambda(final ImmutableList state, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.state = state;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * A null or non-Integer second argument throws before pieAvatarGroup runs; a valid one is
     * unboxed and discarded.
     */
    @Override
    public final Object invoke(Object o, Object changed) {
        ((Integer)changed).intValue();
        // Bit 0 of changedFlags is forced on, so a flag word of 0 reaches updateChangedFlags as 1.
        AvatarKtKt.pieAvatarGroup(this.state, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
