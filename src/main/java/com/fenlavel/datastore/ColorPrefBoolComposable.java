/*
 * Callback that calls BeeperColorPrefComposableKt.ColorSwatch with the captured colour, the
 * enabled flag and the given Composer.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColorPrefBoolComposable implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final boolean enabled;

    public ColorPrefBoolComposable(int i, long j, boolean z11) {
        this.color = j;
        this.enabled = z11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 1, so every invoke passes ag.m_2.Z(1) regardless of the
        // Integer it receives.
        int updateChangedFlags = ag.m_2.Z(1);
        BeeperColorPrefComposableKt.ColorSwatch(this.color, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
