/*
 * Callback that holds every argument of BeeperColorPrefComposableKt.ColorPreferenceItem: title,
 * selection state, subtitle, shape, enabled flag, colour, and click and long-click handlers. On
 * each invoke it replays them with the supplied Composer. The changed flags get their low bit set
 * before being passed on, and defaults is passed unchanged.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColorPrefComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final boolean selected;
    public final String subtitle;
    public final androidx.compose.ui.graphics.e0_2 shape;
    public final boolean enabled;
    /**
     * Kept as a raw long and passed through without conversion.
     */
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changed;
    public final int defaults;

    public ColorPrefComposable(String str, boolean z11, String str2, androidx.compose.ui.graphics.e0_2 shape, boolean z12, long j, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int changed, int defaults) {
        this.title = str;
        this.selected = z11;
        this.subtitle = str2;
        this.shape = shape;
        this.enabled = z12;
        this.color = j;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With changed 0, ag.m_2.Z receives 1; with 10, it receives 11.
        int updateChangedFlags = ag.m_2.Z(this.changed | 1);
        // The argument order must match ColorPreferenceItem's parameters: both handlers follow the
        // colour, then come the composer, the flags and the defaults mask.
        BeeperColorPrefComposableKt.ColorPreferenceItem(this.title, this.selected, this.subtitle, this.shape, this.enabled, this.color, this.onClick, this.onLongClick, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
