/*
 * Adapts a colour-picker dialog call to the two-argument Function2 form: the current primary
 * colour and the change and back callbacks are captured at construction, and each invoke forwards
 * them with the passed Composer to AppearanceSettingsScreenKt.ColorPickerDialog.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class AppearanceSettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * Colour value as a long, handed to ColorPickerDialog unchanged as its first argument.
     */
    public final long $currentPrimary;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final kotlin.jvm.functions.Function0 $onBack;

    public AppearanceSettingsContent(long j, kotlin.jvm.functions.Function1 $onChange, kotlin.jvm.functions.Function0 $onBack, int $changed) {
        this.$currentPrimary = j;
        this.$onChange = $onChange;
        this.$onBack = $onBack;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        ((Integer) object2).getClass();
        // The Integer argument is only cast and null-checked by getClass above; the flags given to
        // the dialog come from a fixed ag.m_2.Z(385) call instead.
        AppearanceSettingsScreenKt.ColorPickerDialog(this.$currentPrimary, this.$onChange, this.$onBack, $composer, ag.m_2.Z(385));
        return Unit.INSTANCE;
    }
}
