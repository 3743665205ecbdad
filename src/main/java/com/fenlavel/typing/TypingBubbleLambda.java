/*
 * Holds a modifier, two float dimensions and a defaults mask. On each invoke it hands them, with
 * the given composer, to TypingIndicatorKt.TypingIndicator and returns Unit.
 */
package com.fenlavel.typing;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TypingBubbleLambda implements Function2 {
    public final float firstDimension;
    public final float secondDimension;
    /**
     * Passed as the last argument of TypingIndicator on every invoke, exactly as stored.
     */
    public final int defaults;
    public final Modifier modifier;

    public TypingBubbleLambda(Modifier modifier, float firstDimension, float secondDimension, int changed, int defaults) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The mask handed on is built from the literal 1 through
        // StringResources.updateChangedFlags, not from changedObject.
        TypingIndicatorKt.TypingIndicator(this.modifier, this.firstDimension, this.secondDimension, (Composer) composerObject, StringResources.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
