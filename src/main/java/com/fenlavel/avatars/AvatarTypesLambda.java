/*
 * Captures four AvatarType values with a size, a shape, two Function0 callbacks and a flag word.
 * On every invoke it passes them unchanged, with the composer from the first argument, to
 * AvatarKtKt.fourAvatarGroup and returns Unit.
 */
package com.fenlavel.avatars;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarTypesLambda implements Function2 {
    public final AvatarType type1;

    public final AvatarType type2;

    public final AvatarType type3;

    public final AvatarType type4;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    /**
     * All nine arguments are stored as given, with no null or range checks, so any value reaches
     * fourAvatarGroup as is.
     */
    public AvatarTypesLambda(final AvatarType type1, final AvatarType type2, final AvatarType type3, final AvatarType type4, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object changed) {
        ((Integer)changed).intValue();
        // OR-ing 1 into changedFlags leaves odd values alone and raises even ones by one, so 12
        // becomes 13.
        AvatarKtKt.fourAvatarGroup(this.type1, this.type2, this.type3, this.type4, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
