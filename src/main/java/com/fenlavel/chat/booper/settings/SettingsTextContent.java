/*
 * Three composable bodies chosen by mode. Mode 0 shows the colour category title string with
 * default styling. Mode 1 passes a lambda from SettingsComposableSingletons2 to another
 * composable. Any other mode emits nothing.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsTextContent implements Function2 {

    // Selects which composable body runs.
    public final int mode;

    public SettingsTextContent(int mode) {
        this.mode = mode;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Skipping is possible only when the low two bits of the mask equal 2. For
                // example, mask 6 gives 6 & 3 = 2, so the composer may skip; mask 5 gives 1, so
                // the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.material3.li.b(StringResources.stringResource(composer, com.fenlavel.android.R.string.pref_category_title_color), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    androidx.compose.material3.j0_2.g(SettingsComposableSingletons2.composableLambda0, null, null, null, 0.0f, null, null, null, composer2, 6, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Nothing is emitted even when the test passes. The test still runs so that a
                // skipping composer ends its group. Every mode other than 0 and 1 lands here.
                if (!composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
