/*
 * Calls PinnedItemDetailKt.PinnedItemTitle again with the four stored values and a composer given
 * at call time, deriving the flags from $$changed with 1 ORed in.
 */
package com.fenlavel.compose.pinneditems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;

import kotlin.Unit;

import app.inbox.InboxPreview;

public final class PinnedItemTitleLambda implements kotlin.jvm.functions.Function2 {
    public final InboxPreview $item;
    public final InboxUISettings $style;
    public final float $horizontalSpacing;
    public final boolean $selected;
    public final int $$changed;

    /**
     * The parameter order here matches the order passed on to PinnedItemTitle: item, style,
     * spacing, selected.
     */
    public PinnedItemTitleLambda(InboxPreview preview, InboxUISettings style, float horizontalSpacing, boolean selected, int $$changed) {
        this.$item = preview;
        this.$style = style;
        this.$horizontalSpacing = horizontalSpacing;
        this.$selected = selected;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed2 = ag.m_2.Z(this.$$changed | 1);
        PinnedItemDetailKt.PinnedItemTitle(this.$item, this.$style, this.$horizontalSpacing, this.$selected, composer, changed2);
        return Unit.INSTANCE;
    }
}
