/*
 * Composable callback that passes the captured label to li.b. Alongside it go a modifier from
 * SizeKt.e with 1.0f, a v2.g_2(3) value, and a style taken from field h of composer.Q(rk_2.a).
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TextComposable implements kotlin.jvm.functions.Function2 {
    public final String $label;

    public TextComposable(String label) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The content call happens unless the low two bits of changed are exactly 2. For example,
        // 6 takes the else branch.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            androidx.compose.ui.text.q0_2 textStyle = ((qk_2) composer.Q(rk_2.a)).h;
            li.b(this.$label, SizeKt.e(Modifier.a_2.c, 1.0f), 0L, 0L, null, null, null, 0L, new v2.g_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 130044);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
