/*
 * Captures a modifier and four float dimensions. Each invoke replays
 * TypingIndicatorKt.TypingIndicatorSurface with them and the supplied composer, then returns Unit.
 */
package com.fenlavel.typing;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TypingDotsLambda implements Function2 {
    public final float secondDimension;
    public final Modifier modifier;
    public final float firstDimension;
    public final float thirdDimension;
    public final float fourthDimension;

    public TypingDotsLambda(Modifier modifier, float firstDimension, float secondDimension, float thirdDimension, float fourthDimension, int changed) {
        this.modifier = modifier;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.fourthDimension = fourthDimension;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The fields go out as the second through fifth arguments, right after the modifier, in
        // firstDimension to fourthDimension order. The mask is updateChangedFlags(1), and the
        // trailing int is the literal 0.
        TypingIndicatorKt.TypingIndicatorSurface(this.modifier, this.firstDimension, this.secondDimension, this.thirdDimension, this.fourthDimension, (Composer) composerObject, StringResources.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
