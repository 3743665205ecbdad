/*
 * Re-invokes PinnedSelectionBarKt.SelectionTopBar with two captured booleans, three callbacks and
 * the current Composer. It adds two ints: the stored changed value as is, and flags derived from
 * the stored flags value.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

public final class MergeChatsDialogComposable implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$flags;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function0 $onMerge;
    public final boolean $selected;
    public final boolean $this_SelectionTopBar;

    /**
     * Constructor order differs from the call order. The two booleans come last here but first in
     * SelectionTopBar, and the three callbacks keep their relative order.
     */
    public MergeChatsDialogComposable(int changed, int flags, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onMerge, kotlin.jvm.functions.Function0 onDismiss, boolean selected, boolean thisSelectionTopBar) {
        this.$$changed = changed;
        this.$$flags = flags;
        this.$selected = selected;
        this.$this_SelectionTopBar = thisSelectionTopBar;
        this.$onCancel = onCancel;
        this.$onMerge = onMerge;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only the stored flags get their low bit set; for example, 2 becomes 3 and 3 stays 3. The
        // stored changed value is forwarded untouched.
        int updateChangedFlags = ag.m_2.Z(this.$$flags | 1);
        // The first stored int is passed as the selected count, followed by the flags computed
        // from the second, as in SelectionTopBarRestart.
        PinnedSelectionBarKt.SelectionTopBar(this.$selected, this.$this_SelectionTopBar, this.$onCancel, this.$onMerge, this.$onDismiss, composer, this.$$changed, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
