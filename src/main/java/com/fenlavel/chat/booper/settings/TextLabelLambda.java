/*
 * Passes the captured text to li.b, skipping the call when the composer reports that nothing
 * changed. For any kind other than 0, a theme TextStyle is passed as well.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Compose content lambda that shows {@link #text}; any kind other than 0 uses the theme typography style.
 */
public final class TextLabelLambda implements Function2 {
    public final int kind;
    public final String text;

    public TextLabelLambda(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // A changed value whose low two bits are 2 reports unchanged inputs, which lets
                // shouldExecute return false and leads to skipToGroupEnd; 0, 1 and 3 pass true as
                // the first argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // consume reads the value of the composition local rk_2.a, and
                    // ThemeFieldsKt.getK turns it into the TextStyle passed below.
                    androidx.compose.ui.text.TextStyle style = androidx.compose.material3.lowered.ThemeFieldsKt.getK(composer2.consume(rk_2.a));
                    // Passing the style changes the final mask from 262142, used in kind 0, to
                    // 131070.
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            }
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
