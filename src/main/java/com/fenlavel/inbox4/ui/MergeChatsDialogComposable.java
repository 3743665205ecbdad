package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

/**
 * Calls PinnedSelectionBarKt.SelectionTopBar again with the two captured booleans and three
 * callbacks.
 */
public final class MergeChatsDialogComposable implements io.p_2 {
    public final int $$changed;
    public final io.a_2 $onCancel;
    public final io.a_2 $onDismiss;
    public final io.a_2 $onMerge;
    public final boolean $selected;
    public final boolean $this_SelectionTopBar;

    public MergeChatsDialogComposable(int changed, int flags, io.a_2 onCancel, io.a_2 onMerge, io.a_2 onDismiss, boolean selected, boolean thisSelectionTopBar) {
        this.$$changed = changed;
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
        int updateChangedFlags = ag.m_2.Z(1);
        // The stored changed value is passed before the flags from the constant 1. This is the
        // reverse of the order in DialogContentComposable.
        PinnedSelectionBarKt.SelectionTopBar(this.$selected, this.$this_SelectionTopBar, this.$onCancel, this.$onMerge, this.$onDismiss, composer, this.$$changed, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
