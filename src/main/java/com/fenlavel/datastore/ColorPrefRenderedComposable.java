/*
 * Callback that stores the full argument set for BeeperColorPrefComposableKt.Rendered: a colour
 * pref, a boxed enabled flag, shape, colour, click handler and content. It passes them with the
 * given Composer on each invoke.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColorPrefRenderedComposable implements kotlin.jvm.functions.Function2 {
    public final BeeperColorPref pref;
    /**
     * A boxed Boolean passed through as is, so a null reaches Rendered unchanged.
     */
    public final Boolean enabled;
    public final androidx.compose.ui.graphics.e0_2 shape;
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;
    public final int defaults;

    public ColorPrefRenderedComposable(BeeperColorPref beeperColorPref, Boolean bool, androidx.compose.ui.graphics.e0_2 shape, long j, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 content, int changed, int defaults) {
        this.pref = beeperColorPref;
        this.enabled = bool;
        this.shape = shape;
        this.color = j;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Changed 2 becomes 3 here, while the defaults mask is passed untouched.
        int updateChangedFlags = ag.m_2.Z(this.changed | 1);
        BeeperColorPrefComposableKt.Rendered(this.pref, this.enabled, this.shape, this.color, this.onClick, this.content, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
