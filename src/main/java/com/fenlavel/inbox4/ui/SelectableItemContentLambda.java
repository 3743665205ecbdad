/*
 * Replays InboxComposablesKt.InboxPreview with the item, selected flag and onSelect captured at
 * construction, using the Composer passed to invoke.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SelectableItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final rc.b_2 item;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onSelect;

    public SelectableItemContentLambda(final rc.b_2 item, final boolean selected, final kotlin.jvm.functions.Function1 onSelect, final int changed) {
        this.item = item;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // The word given to ag.m_2.Z is the constant 0x181, the same on every call.
        final int updateChangedFlags = ag.m_2.Z(0x181);
        InboxComposablesKt.InboxPreview(this.item, this.selected, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
