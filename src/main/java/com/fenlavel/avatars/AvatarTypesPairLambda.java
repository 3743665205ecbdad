/*
 * Keeps five AvatarType values with a size, a shape, two Function0 callbacks and a flag word. Each
 * invoke forwards them with the composer to AvatarKtKt.fiveAvatarGroup in constructor order, then
 * returns Unit.
 */
package com.fenlavel.avatars;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarTypesPairLambda implements Function2 {
    public final AvatarType type1;

    public final AvatarType type2;

    public final AvatarType type3;

    public final AvatarType type4;

    public final AvatarType type5;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    /**
     * Each argument is kept exactly as given; nothing is checked for null.
     */
    public AvatarTypesPairLambda(final AvatarType type1, final AvatarType type2, final AvatarType type3, final AvatarType type4, final AvatarType type5, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.type5 = type5;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is unboxed only to require a non-null Integer; a null or another type
     * throws before fiveAvatarGroup runs.
     */
    @Override
    public final Object invoke(final Object o, final Object changed) {
        ((Integer)changed).intValue();
        // A flag word of 14 is passed on as 15 once bit 0 is set.
        AvatarKtKt.fiveAvatarGroup(this.type1, this.type2, this.type3, this.type4, this.type5, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
