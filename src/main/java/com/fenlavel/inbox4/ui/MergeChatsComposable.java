/*
 * Re-invokes MergeChatsScreenKt.SuggestionList with the captured chat list, enabled flag and two
 * callbacks. It also passes the current Composer and flags built from the constant 1.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class MergeChatsComposable implements kotlin.jvm.functions.Function2 {
    public final List $chats;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function1 $onChatSelected;
    public final kotlin.jvm.functions.Function0 $onMerge;

    /**
     * Arguments arrive as chats, enabled, onMerge, onChatSelected, and are passed to
     * SuggestionList in that same order.
     */
    public MergeChatsComposable(List chats, boolean enabled, kotlin.jvm.functions.Function0 onMerge, kotlin.jvm.functions.Function1 onChatSelected, int changed) {
        this.$chats = chats;
        this.$enabled = enabled;
        this.$onMerge = onMerge;
        this.$onChatSelected = onChatSelected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Built from the constant 1 on every invoke, independent of the incoming int.
        int updateChangedFlags = ag.m_2.Z(1);
        MergeChatsScreenKt.SuggestionList(this.$chats, this.$enabled, this.$onMerge, this.$onChatSelected, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
