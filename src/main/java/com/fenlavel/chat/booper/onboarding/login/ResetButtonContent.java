/*
 * Supplies one of two pieces of button content as a composable function. Kind 0 passes the active
 * flag straight to g8_2.a.a. Any other kind draws the reset title string from resources, with a
 * color chosen by active.
 */
package com.fenlavel.chat.booper.onboarding.login;

import androidx.compose.material3.g8_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.ui.graphics.e0_2;

public final class ResetButtonContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean active;

    public ResetButtonContent(boolean active, int kind) {
        this.kind = kind;
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer;
        long colorScheme;
        switch (this.kind) {
            case 0:
                composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                // The low two bits of the incoming int go to composer.s. When it returns false,
                // the content is not drawn and H() is called instead.
                if (composer.s(i & 1, (i & 3) != 2)) {
                    g8_2.a.a(this.active, null, composer, 0);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.j) obj;
                int i2 = (Integer) obj2;
                if (composer.s(i2 & 1, (i2 & 3) != 2)) {
                    String string = ag.m_2.U(composer, com.fenlavel.android.R.string.pref_advanced_message_bubble_colors_reset_title);
                    // When active, the color is the w field of the o2_2 read through p2_2.a. When
                    // inactive, it is the fixed e0_2.m.
                    if (this.active) {
                        composer.P(1148393030);
                        colorScheme = ((o2_2) composer.Q(p2_2.a)).w;
                        composer.J();
                    } else {
                        composer.P(1148393580);
                        composer.J();
                        colorScheme = e0_2.m;
                    }
                    // Only the string, the color and the composer are supplied. The trailing
                    // 262138 mask goes with the defaults left in the other positions.
                    li.b(string, null, colorScheme, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
