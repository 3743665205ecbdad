/*
 * Composable content that shows ColorSchemeComponents.showColorLabel for a color and text fixed at
 * construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextPrefRowContent implements Function2 {

    public final String text;
    public final long color;
    public final int $changed;

    public TextPrefRowContent(long color, int $changed, String text) {
        this.text = text;
        this.color = color;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The stored flags get their low bit set before updateChangedFlags, so a stored 0 goes in
        // as 1 and a stored 3 stays 3.
        int changed = ChangedFlags.updateChangedFlags(this.$changed | 1);

        ColorSchemeComponents.showColorLabel(color, text, composer, changed);

        return Unit.INSTANCE;
    }
}
