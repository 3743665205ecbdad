/*
 * Stores a modifier, a change callback and an enabled flag. On each invoke it composes
 * SearchFilterComposables.SearchFilter with them and the Composer supplied by the caller.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SearchFilterLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final boolean $enabled;
    /**
     * This is read only in invoke and is never altered there.
     */
    private final int $$changed;

    public SearchFilterLambda(Modifier modifier, kotlin.jvm.functions.Function1 onChange, boolean enabled, int $$changed) {
        this.$modifier = modifier;
        this.$onChange = onChange;
        this.$enabled = enabled;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Passes the caller's converted change flags with the force bit set; changedArg is not read.
        int changed2 = ag.m_2.Z(this.$$changed | 1);
        // Every field is final, so each invoke passes the same modifier, callback and enabled
        // value. The method returns Unit whatever SearchFilter does.
        SearchFilterComposables.SearchFilter(this.$modifier, this.$onChange, this.$enabled, composer, changed2);
        return Unit.INSTANCE;
    }
}
