/*
 * Renders one of two settings widgets. Variant 0 shows CheckableSwitch with the stored enabled
 * flag and change callback. Variant 1 shows the stored string as text in a typography style from
 * the theme. Its color comes from the color scheme when enabled and is a fixed Color constant
 * otherwise. value holds the callback for variant 0 and the string for variant 1.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class SettingsTextLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final boolean enabled;
    public final Object value;

    /**
     * Only the callback and the flag are stored by this constructor; the int argument is not kept.
     */
    public SettingsTextLambda(int i, kotlin.jvm.functions.Function1 function1, boolean z) {
        this.variant = 0;
        this.enabled = z;
        this.value = function1;
    }

    public SettingsTextLambda(boolean z, String str) {
        this.variant = 1;
        this.enabled = z;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.variant) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.value;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The switch receives updateChangedFlags(1) instead of the incoming flags integer.
                StorageSettingsComposables.CheckableSwitch(this.enabled, function1, composer, app.media.util.StringResources.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                String str = (String) this.value;
                // When shouldExecute returns false, no text is emitted and the group is skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getK((androidx.compose.material3.Typography) composer.consume(rk_2.a));
                    long j2;
                    // Each branch opens and closes its own replace group with a distinct key, so
                    // flipping enabled between compositions keeps the slot structure consistent.
                    // The color scheme is read only in the enabled branch.
                    if (this.enabled) {
                        composer.startReplaceGroup(-1119516319);
                        long j = androidx.compose.material3.lowered.ThemeFieldsKt.getA((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.p2_2.a));
                        composer.endReplaceGroup();
                        j2 = j;
                    } else {
                        composer.startReplaceGroup(-1119515707);
                        composer.endReplaceGroup();
                        j2 = androidx.compose.ui.graphics.Color.m;
                    }
                    li.b(str, null, j2, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
