/*
 * Re-invokes InboxSpaceBar.SpaceHeader with the captured space, long value and modifier. It also
 * passes the current Composer and flags built from the constant 1.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.inbox4.viewmodel.InboxSpace;

public final class SpaceIconComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final long $this_LargeSquareButton;
    public final InboxSpace $space;

    /**
     * Arguments are forwarded to SpaceHeader in the order received: space, long, modifier.
     */
    public SpaceIconComposable(InboxSpace space, long thisLargeSquareButton, Modifier modifier, int changed) {
        this.$space = space;
        this.$this_LargeSquareButton = thisLargeSquareButton;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Built from the constant 1 on every invoke.
        int updateChangedFlags = ag.m_2.Z(1);
        InboxSpaceBar.SpaceHeader(this.$space, this.$this_LargeSquareButton, this.$modifier, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
