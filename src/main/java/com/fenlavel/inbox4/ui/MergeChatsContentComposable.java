/*
 * Re-invokes MergeChatsScreenKt.AccountSwitcherRow with the captured candidate, boolean and click
 * callback. It also passes the current Composer and flags derived from the stored changed value.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.viewmodel.MergeChatCandidate;

public final class MergeChatsContentComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onClick;
    public final MergeChatCandidate $this_AccountSwitcherRow;
    public final boolean $title;
    public final int $$changed;

    /**
     * The stored changed value is the only source of the flags computed in invoke.
     */
    public MergeChatsContentComposable(MergeChatCandidate thisAccountSwitcherRow, boolean title, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$this_AccountSwitcherRow = thisAccountSwitcherRow;
        this.$title = title;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The low bit is forced on before the call. For example, a stored changed of 4 becomes 5,
        // while 5 stays 5.
        int updateChangedFlags = ag.m_2.Z(this.$$changed | 1);
        MergeChatsScreenKt.AccountSwitcherRow(this.$this_AccountSwitcherRow, this.$title, this.$onClick, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
