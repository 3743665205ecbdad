/*
 * Replays SearchFilterComposables.SearchHeader with a stored modifier, query text and content
 * lambda, plus two flag words.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SearchHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed1;
    public final Modifier $modifier;
    public final ComposableLambdaImpl $content;
    public final String $query;
    public final int $$default;

    public SearchHeaderLambda(
        Modifier modifier,
        String query,
        ComposableLambdaImpl content,
        int $$changed,
        int $$changed1
    ) {
        this.$modifier = modifier;
        this.$query = query;
        this.$content = content;
        // The constructor's $$changed parameter is stored in the field named $$default. invoke ORs
        // 1 into it before ag.m_2.Z and passes it as the first flag argument, while $$changed1
        // goes last unmodified.
        this.$$default = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed2 = ag.m_2.Z(this.$$default | 1);
        SearchFilterComposables.SearchHeader(this.$modifier, this.$query, this.$content, composer, changed2, this.$$changed1);
        return Unit.INSTANCE;
    }
}
