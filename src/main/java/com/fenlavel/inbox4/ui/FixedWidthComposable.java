/*
 * Composable callback that draws InboxMenuKtKt.menuButton with a modifier from SizeKt.r sized by
 * the captured totalWidth. When shouldExecute returns false, it calls skipToGroupEnd instead.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class FixedWidthComposable implements kotlin.jvm.functions.Function2 {
    public final float $totalWidth;

    public FixedWidthComposable(float totalWidth) {
        this.$totalWidth = totalWidth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The first argument is false only when the low two bits of changed equal 2. For example,
        // 6 gives false and 7 gives true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            InboxMenuKtKt.menuButton(SizeKt.r(Modifier.Companion, 266, 0.0f, 0.0f, this.$totalWidth, 6), null, composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
