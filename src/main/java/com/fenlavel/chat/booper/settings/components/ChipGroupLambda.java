/*
 * Repeats a PieChart call with the modifier, entries, size, thickness, index and label captured at
 * construction. It uses the composer given as the first argument and ignores the second.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

import java.util.List;

public final class ChipGroupLambda implements Function2 {
    public final Modifier modifier;
    public final List entries;
    public final float size;
    public final float thickness;
    public final int index;
    public final String label;

    public ChipGroupLambda(Modifier modifier, List entries, float size, float thickness, int index, String label, int changed) {
        this.modifier = modifier;
        this.entries = entries;
        this.size = size;
        this.thickness = thickness;
        this.index = index;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the low bit is set in the flags, so PieChart runs its body whatever the captured
        // values are.
        int flags = StringResources.updateChangedFlags(1);
        PieChartKt.PieChart(this.modifier, this.entries, this.size, this.thickness, this.index, this.label, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
