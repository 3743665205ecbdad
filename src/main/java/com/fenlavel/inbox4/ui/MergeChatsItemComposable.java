package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

/**
 * Calls MergeChatsRootKt.MergeChatsRoot again with the boxed Integer account. The stored changed
 * value is passed after the flags from the constant 1.
 */
public final class MergeChatsItemComposable implements kotlin.jvm.functions.Function2 {
    public final Integer $account;
    public final int $$changed;

    public MergeChatsItemComposable(Integer account, int flags, int changed) {
        this.$account = account;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = ag.m_2.Z(1);
        MergeChatsRootKt.MergeChatsRoot(this.$account, composer, updateChangedFlags, this.$$changed);
        return kotlin.Unit.INSTANCE;
    }
}
