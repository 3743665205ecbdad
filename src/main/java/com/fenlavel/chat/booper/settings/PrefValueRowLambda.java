/*
 * Rebuilds the ColorSchemeComponents.showColorGrid call from four captured color and name pairs,
 * so the composer can run that grid again with the same arguments.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PrefValueRowLambda implements Function2 {
    /**
     * Colors are held as long values, each next to its name, in the same interleaved order that
     * showColorGrid takes them.
     */
    public final long firstColor;
    public final String firstName;
    public final long secondColor;
    public final String secondName;
    public final long thirdColor;

    public final String thirdName;
    public final long fourthColor;
    public final String fourthName;

    public PrefValueRowLambda(long firstColor, String firstName, long secondColor, String secondName, long thirdColor, String thirdName, long fourthColor, String fourthName, int flags) {
        this.firstColor = firstColor;
        this.firstName = firstName;
        this.secondColor = secondColor;
        this.secondName = secondName;
        this.thirdColor = thirdColor;
        this.thirdName = thirdName;
        this.fourthColor = fourthColor;
        this.fourthName = fourthName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The changed value is fixed at 12782641 and passed through updateChangedFlags. Neither
        // the constructor's flags nor the invoke int argument changes it.
        ColorSchemeComponents.showColorGrid(this.firstColor, this.firstName, this.secondColor, this.secondName, this.thirdColor, this.thirdName, this.fourthColor, this.fourthName, (Composer) obj, ag.m_2.updateChangedFlags(12782641));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
