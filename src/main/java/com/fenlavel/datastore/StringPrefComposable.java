/*
 * Callback that calls BeeperShapePrefComposableKt.RenderedAsBubbleStrokePref with a captured
 * string pref and the given Composer.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class StringPrefComposable implements kotlin.jvm.functions.Function2 {
    public final BeeperStringPref pref;
    public final int changed;

    public StringPrefComposable(BeeperStringPref beeperStringPref, int i) {
        this.pref = beeperStringPref;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags get their low bit set first: 0 becomes 1, and 3 stays 3.
        int updateChangedFlags = ag.m_2.Z(this.changed | 1);
        BeeperShapePrefComposableKt.RenderedAsBubbleStrokePref(this.pref, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
