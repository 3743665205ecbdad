/*
 * Callback that calls BeeperColorPrefComposableKt.RenderedAsColorPref with a captured string pref,
 * colour and content function and the given Composer.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColorPrefNestedComposable implements kotlin.jvm.functions.Function2 {
    public final BeeperStringPref pref;
    public final long color;
    public final kotlin.jvm.functions.Function2 content;

    public ColorPrefNestedComposable(BeeperStringPref beeperStringPref, long j, kotlin.jvm.functions.Function2 content, int i) {
        this.pref = beeperStringPref;
        this.color = j;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every invoke passes ag.m_2.Z(1), whatever the Integer argument holds.
        int updateChangedFlags = ag.m_2.Z(1);
        BeeperColorPrefComposableKt.RenderedAsColorPref(this.pref, this.color, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
