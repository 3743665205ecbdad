/*
 * Re-invokes MergeChatsScreenKt.SuggestionCard with the captured section, two booleans and a
 * Function0. It also passes the current Composer and flags built from the constant 1.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi;

public final class MergeChatsTopBarComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final boolean $onRefresh;
    public final MergeChatSuggestionUi $section;
    public final boolean $suggestions;

    /**
     * The two booleans are stored and passed in the order they arrive, onRefresh then suggestions.
     * Swapping them at construction changes what SuggestionCard receives.
     */
    public MergeChatsTopBarComposable(MergeChatSuggestionUi section, boolean onRefresh, boolean suggestions, kotlin.jvm.functions.Function0 onBack, int changed) {
        this.$section = section;
        this.$onRefresh = onRefresh;
        this.$suggestions = suggestions;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Built from the constant 1 each time, not from the incoming int.
        int updateChangedFlags = ag.m_2.Z(1);
        MergeChatsScreenKt.SuggestionCard(this.$section, this.$onRefresh, this.$suggestions, this.$onBack, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
