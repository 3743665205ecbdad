/*
 * Composable content that shows a color label for a stored string and color, skipping it when the
 * composer permits.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextRowContent implements Function2 {

    public final String text;
    public final long color;

    public TextRowContent(String text, long color ) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        int changed = ((Integer) o1).intValue();
        // With caller flags 2, (2 & 3) == 2, so the label may be skipped; with flags 0, (0 & 3) !=
        // 2, so it draws. The label always receives 0 as its flags.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ColorSchemeComponents.showColorLabel(color, text, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
