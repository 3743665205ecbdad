package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Draws the secondary filter row, with the captured height passed as the second argument to
 * SizeKt.i.
 */
public final class SizedBoxComposable implements kotlin.jvm.functions.Function2 {
    public final float $height;

    public SizedBoxComposable(float height) {
        this.$height = height;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // When this check fails, nothing is drawn and the captured height is not read.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            InboxSecondaryFilterBar.SecondaryFilterRow(SizeKt.i(Modifier.a_2.c, 0.0f, this.$height, 1), null, composer, 0);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
