/*
 * Rebuilds the ColorSchemeComponents.showColorPairs call from two captured color and name pairs,
 * so the composer can run it again with the same arguments.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ValueRowLambda implements Function2 {
    public final long firstColor;
    public final String firstName;
    public final long secondColor;
    public final String secondName;

    public ValueRowLambda(long firstColor, String str, long secondColor, String str2, int flags) {
        this.firstColor = firstColor;
        this.firstName = str;
        this.secondColor = secondColor;
        this.secondName = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags are a fixed 3121 passed through updateChangedFlags, whatever the invoke int
        // argument or the constructor's flags.
        ColorSchemeComponents.showColorPairs(this.firstColor, this.firstName, this.secondColor, this.secondName, (Composer) obj, ag.m_2.updateChangedFlags(3121));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
