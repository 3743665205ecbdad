/*
 * Composable body that passes the stored text to li.b in one of two forms, picked by styleKind.
 * Kind 0 adds a style read from the current Typography along with extra numeric arguments. Kinds 1
 * and 2, and every other value, make the same call with no style. Each branch calls skipToGroupEnd
 * when the composer lets it skip.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.rk_2;

public final class SettingsStringLabel implements kotlin.jvm.functions.Function2 {
    public final int styleKind;
    public final String text;

    /**
     * The text comes first and the kind code second, which is the reverse of the field order.
     */
    public SettingsStringLabel(String text, int styleKind) {
        this.styleKind = styleKind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Cases 1, 2 and the default are identical, so any styleKind other than 0 gives the same
        // output.
        switch (styleKind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The typography is read from the composition local at this point, so the
                        // style follows the theme on each executed pass.
                        androidx.compose.ui.text.TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getJ(composer.consume(rk_2.a));
                        // Besides the style, this call differs from the other branches in the
                        // integers 2 and 1 and in its trailing masks. The other branches pass 0 in
                        // those two positions.
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960,
                                110590);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Passes null for the style and 0 in the numeric positions that case 0
                        // fills.
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
