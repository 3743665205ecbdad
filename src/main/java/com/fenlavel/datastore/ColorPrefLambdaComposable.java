/*
 * Callback that calls BeeperColorPrefComposableKt.BeeperColorPreferenceDialog with the given
 * Composer. It passes a captured colour, shape, enabled flag, colour-selected handler and dismiss
 * handler. Unlike the item callbacks it carries no defaults mask, so only the changed flags follow
 * the Composer.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColorPrefLambdaComposable implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final androidx.compose.ui.graphics.e0_2 shape;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onColorSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;

    public ColorPrefLambdaComposable(long j, androidx.compose.ui.graphics.e0_2 shape, boolean z11, kotlin.jvm.functions.Function1 onColorSelected, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.color = j;
        this.shape = shape;
        this.enabled = z11;
        this.onColorSelected = onColorSelected;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on, so changed 4 reaches ag.m_2.Z as 5.
        int updateChangedFlags = ag.m_2.Z(this.changed | 1);
        BeeperColorPrefComposableKt.BeeperColorPreferenceDialog(this.color, this.shape, this.enabled, this.onColorSelected, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
