/*
 * Composes one stored text in one of three ways chosen by kind. Kind 0 passes it to li.b, kind 1
 * to SettingsScreensKt.SettingsTitleText, and any other kind to androidx.compose.material.l4_2.b.
 * Every branch runs the Compose skip check first and reuses earlier output when allowed.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    /**
     * Set at construction. Negative values and values above 1 all take the default branch.
     */
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Skips when the low two bits of changed equal 2, as with changed = 2 or 6.
                    // Otherwise li.b is called.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        SettingsScreensKt.SettingsTitleText(this.text, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String text = this.text;
                        // Only this branch guards against null: here a null text becomes the empty
                        // string, while kinds 0 and 1 pass text as is.
                        androidx.compose.material.l4_2.b(text == null ? "" : text, null,
                                androidx.compose.material3.lowered.ThemeFieldsKt.getV(composer.consume(androidx.compose.material3.p2_2.a)), 0L, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
