/*
 * Captures a modifier, a list of items, three float dimensions and a changed mask. Each invoke
 * redraws TypingAvatarsKt.AvatarStack with them and the given composer, returning Unit.
 */
package com.fenlavel.typing;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class TypingIndicatorLambda implements Function2 {
    public final float firstDimension;
    public final float secondDimension;
    public final Modifier modifier;
    public final float thirdDimension;
    public final int changed;
    /**
     * The list reference is handed straight to AvatarStack on every invoke, and this class never
     * reads it.
     */
    public final List items;

    public TypingIndicatorLambda(Modifier modifier, List items, float firstDimension, float secondDimension, float thirdDimension, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.changed = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // Bit 0 of the stored mask is set before updateChangedFlags, so a stored 4 is sent as 5.
        // Unlike the calls in the other forwarding classes, no defaults mask follows.
        TypingAvatarsKt.AvatarStack(this.modifier, this.items, this.firstDimension, this.secondDimension, this.thirdDimension, (Composer) composerObject, StringResources.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
