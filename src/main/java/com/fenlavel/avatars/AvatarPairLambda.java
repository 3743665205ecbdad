/*
 * Holds two AvatarType values with a size, a shape, two Function0 callbacks and a flag word. Each
 * time it is invoked with a composer, it forwards them in that order to AvatarKtKt.twoAvatarGroup.
 */
package com.fenlavel.avatars;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarPairLambda implements Function2 {
    public final AvatarType type1;

    public final AvatarType type2;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final int changedFlags;

    public AvatarPairLambda(final AvatarType type1, final AvatarType type2, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final int changedFlags) {
        this.type1 = type1;
        this.type2 = type2;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    /**
     * Unboxing the second argument only checks that it is a non-null Integer; anything else throws
     * before twoAvatarGroup runs.
     */
    @Override
    public final Object invoke(final Object o, final Object changed) {
        ((Integer)changed).intValue();
        // Bit 0 is set on changedFlags first, so 4 becomes 5.
        AvatarKtKt.twoAvatarGroup(this.type1, this.type2, this.size, this.shape, this.content, this.placeholder, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
