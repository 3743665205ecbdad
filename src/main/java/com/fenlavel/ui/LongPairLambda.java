/*
 * Calls BadgeIconsKt.RemoveBadge with two stored long values and the composer each time it is
 * invoked.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LongPairLambda implements Function2 {
    public final long firstValue;
    public final long secondValue;

    public LongPairLambda(long firstValue, long secondValue, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The values keep their constructor order, and the mask is always updateChangedFlags(1)
        // followed by 0.
        BadgeIconsKt.RemoveBadge(this.firstValue, this.secondValue, (Composer) composerObject, StringResources.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
