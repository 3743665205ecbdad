/*
 * Replays a SearchFilterComposables.SearchField call with the stored modifier and the int $query.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SearchFieldLambda implements kotlin.jvm.functions.Function2 {
    public final int $query;
    public final Modifier $modifier;
    public final int $$changed;

    public SearchFieldLambda(
        Modifier modifier,
        int query,
        int $$changed
    ) {
        this.$query = query;
        this.$modifier = modifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed2 = ag.m_2.Z(this.$$changed | 1);
        // Unlike most calls in these wrappers, the composer is passed second, before $query. The
        // flags come from $$changed with 1 ORed in.
        SearchFilterComposables.SearchField(this.$modifier, composer, this.$query, changed2);
        return Unit.INSTANCE;
    }
}
