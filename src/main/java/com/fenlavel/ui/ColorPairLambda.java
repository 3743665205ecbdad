/*
 * Calls BadgeIconsKt.CheckedBadge with two stored long colors and the composer each time it is
 * invoked.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ColorPairLambda implements Function2 {
    public final long firstColor;
    public final long secondColor;

    public ColorPairLambda(long firstColor, long secondColor, int changed) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The mask is always updateChangedFlags(1), and the final argument is 0.
        BadgeIconsKt.CheckedBadge(this.firstColor, this.secondColor, (Composer) composerObject, StringResources.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
