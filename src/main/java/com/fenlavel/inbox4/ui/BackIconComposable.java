/*
 * Two-argument callback whose behaviour is fixed by the variant int. Variant 0 forwards both
 * arguments to PinsToolbarKt$PinsToolbar$5$2$1$1.onDrag and returns its result. Any other variant
 * renders the back icon labelled with the action_back string.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;

public final class BackIconComposable implements kotlin.jvm.functions.Function2 {
    public final int $variant;

    public BackIconComposable(int variant) {
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$variant) {
            case 0:
                return PinsToolbarKt$PinsToolbar$5$2$1$1.onDrag((androidx.compose.ui.input.pointer.s) p1, (y1.c_2) p2);
            default:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 6 (binary 110) gives false, while 7 gives true.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    v9_2.b(g1.a_2.a(), ag.m_2.U(composer, com.fenlavel.android.R.string.action_back), null, 0L, composer, 0, 12);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
