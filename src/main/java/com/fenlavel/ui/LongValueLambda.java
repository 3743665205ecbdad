/*
 * Calls BadgeIconsKt.AccentBadge with one stored long value and the supplied composer on each
 * invoke.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LongValueLambda implements Function2 {
    public final long value;

    public LongValueLambda(long value, int changed) {
        this.value = value;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The mask is always updateChangedFlags(1), with 0 as the last argument.
        BadgeIconsKt.AccentBadge(this.value, (Composer) composerObject, StringResources.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
