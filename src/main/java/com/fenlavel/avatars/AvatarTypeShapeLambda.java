/*
 * Holds three AvatarType values with a size, a shape, two Function0 callbacks and a flag word.
 * Each invoke hands them and the given composer to AvatarKtKt.threeAvatarGroup, in the same order
 * the constructor takes them.
 */
package com.fenlavel.avatars;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarTypeShapeLambda implements Function2 {
    public final AvatarType type1;

    public final AvatarType type2;

    public final AvatarType type3;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    public AvatarTypeShapeLambda(final AvatarType type1, final AvatarType type2, final AvatarType type3, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * A null or non-Integer second argument throws before threeAvatarGroup is reached; a valid one
     * is unboxed only as a check.
     */
    @Override
    public final Object invoke(final Object o, final Object changed) {
        ((Integer)changed).intValue();
        // A changedFlags value of 2 goes to updateChangedFlags as 3 after bit 0 is set.
        AvatarKtKt.threeAvatarGroup(this.type1, this.type2, this.type3, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
