/*
 * Replays SearchFilterComposables.SearchText with a stored int hint, a label string, a spacing
 * value and a click callback.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SearchTextLambda implements kotlin.jvm.functions.Function2 {
    public final int $hint;
    public final String $label;
    public final float $horizontalSpacing;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public SearchTextLambda(int hint, String label, float horizontalSpacing, kotlin.jvm.functions.Function0 onClick, int $$changed, int $$default) {
        this.$hint = hint;
        this.$label = label;
        this.$horizontalSpacing = horizontalSpacing;
        this.$onClick = onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are built inline as ag.m_2.Z($$changed | 1), and $$default follows unchanged.
        // With $$changed = 6, the value given to Z is 7.
        SearchFilterComposables.SearchText(this.$hint, this.$label, this.$horizontalSpacing, this.$onClick, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
