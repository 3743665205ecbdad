/*
 * Re-invokes InboxComposablesKt.ActionItem with the four captured values and the current Composer.
 * It passes flags built from the constant 1, then the stored changed value as the last argument.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

public final class DialogContentComposable implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final boolean $isVisible;
    public final String $title;
    /**
     * Kept as a plain Object and handed to ActionItem unchanged, so it must be whatever type
     * ActionItem accepts in that position.
     */
    public final Object $this_DialogContent;

    public DialogContentComposable(Object thisDialogContent, String title, boolean isVisible, kotlin.jvm.functions.Function0 onDismiss, int flags, int changed) {
        this.$this_DialogContent = thisDialogContent;
        this.$title = title;
        this.$isVisible = isVisible;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Computed on every invoke from the constant 1, independent of the second argument.
        int updateChangedFlags = ag.m_2.Z(1);
        InboxComposablesKt.ActionItem(this.$this_DialogContent, this.$title, this.$isVisible, this.$onDismiss, composer, updateChangedFlags, this.$$changed);
        return kotlin.Unit.INSTANCE;
    }
}
