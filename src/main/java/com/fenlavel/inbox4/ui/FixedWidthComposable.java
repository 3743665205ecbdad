package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Renders the menu button with a modifier built from the constant 266 and the captured total
 * width.
 */
public final class FixedWidthComposable implements kotlin.jvm.functions.Function2 {
    public final float $totalWidth;

    public FixedWidthComposable(float totalWidth) {
        this.$totalWidth = totalWidth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // When this check fails, nothing is rendered and the width is not read.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            InboxMenuKt.menuButton(SizeKt.r(Modifier.a_2.c, 266, 0.0f, 0.0f, this.$totalWidth, 6), null, composer, 0);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
