/*
 * Composable callback that draws InboxSecondaryFilterBarKt.SecondaryFilterRow with a modifier from
 * SizeKt.i using the captured height. When shouldExecute returns false, it calls skipToGroupEnd
 * instead.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SizedBoxComposable implements kotlin.jvm.functions.Function2 {
    public final float $height;

    public SizedBoxComposable(float height) {
        this.$height = height;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The first argument is false only when the low two bits of changed equal 2. For example,
        // 2 or 10 give false, while 3 gives true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            InboxSecondaryFilterBarKt.SecondaryFilterRow(SizeKt.i(Modifier.Companion, 0.0f, this.$height, 1), null, composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
