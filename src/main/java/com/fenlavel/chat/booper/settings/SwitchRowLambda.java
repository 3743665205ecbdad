/*
 * Rebuilds the ToggleSwitchKt.ToggleSwitch call from the captured checked state, the two colors,
 * the change callback and the modifier, so the composer can run the switch again with the same
 * inputs.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SwitchRowLambda implements Function2 {
    public final boolean checked;
    public final long checkedColor;
    public final long uncheckedColor;
    public final Function0 onCheckedChange;
    public final Modifier modifier;

    public SwitchRowLambda(boolean checked, long checkedColor, long uncheckedColor, Function0 onCheckedChange, Modifier modifier, int flags) {
        this.checked = checked;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags are always updateChangedFlags(1). They do not come from the constructor's
        // flags or from the invoke int argument.
        ToggleSwitchKt.ToggleSwitch(this.checked, this.checkedColor, this.uncheckedColor, this.onCheckedChange, this.modifier, (Composer) obj, ag.m_2.updateChangedFlags(1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
