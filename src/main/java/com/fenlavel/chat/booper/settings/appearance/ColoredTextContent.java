/*
 * Calls TextSwatch again with the captured text, color and enabled flag, and ignores the Integer
 * it is given.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColoredTextContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.graphics.e0_2 color;
    public final boolean enabled;

    public ColoredTextContent(final String text, final androidx.compose.ui.graphics.e0_2 color, final boolean enabled, final int n) {
        this.text = text;
        this.color = color;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // changed is always ag.m_2.Z(1), whatever Integer arrives, so TextSwatch gets the same
        // flags on every call.
        final int changed = ag.m_2.Z(0x1);
        NewAppearanceSettingsScreenKt.TextSwatch(this.text, this.color, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
