/*
 * Captures every argument of one PinnedItemDetailKt.PinnedItemDetail call, so the call can be run
 * again later with a Composer supplied at invoke time. The constructor only stores values. invoke
 * casts its first argument to Composer, derives the flags from the stored $$changed and forwards
 * all stored values in the callee's order, including $$default unchanged.
 */
package com.fenlavel.compose.pinneditems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;

import kotlin.Unit;

import app.inbox.InboxPreview;

public final class PinnedItemDetailLambda implements kotlin.jvm.functions.Function2 {
    public final float $horizontalSpacing;
    public final InboxUISettings $style;
    public final PinnedItemMode $data;
    public final PinnedItemSize $content;
    public final boolean $selected;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final boolean $showSubtitle;
    public final InboxPreview $item;
    /**
     * Flags from the call being replayed. invoke ORs 1 into a local copy before passing it through
     * ag.m_2.Z, so the stored value never changes.
     */
    public final int $$changed;
    public final boolean $showIcon;
    public final int $$default;

    public PinnedItemDetailLambda(
        InboxPreview preview,
        float horizontalSpacing,
        boolean selected,
        PinnedItemMode data,
        InboxUISettings style,
        PinnedItemSize content,
        kotlin.jvm.functions.Function1 onAction,
        boolean showSubtitle,
        boolean showIcon,
        int $$changed,
        int $$default
    ) {
        this.$item = preview;
        this.$horizontalSpacing = horizontalSpacing;
        this.$selected = selected;
        this.$data = data;
        this.$style = style;
        this.$content = content;
        this.$onAction = onAction;
        this.$showSubtitle = showSubtitle;
        this.$showIcon = showIcon;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the first argument is read. A non-Composer argument fails here with
        // ClassCastException, and the second argument is ignored.
        Composer composer = (Composer) composerArg;
        int changed = ag.m_2.Z(this.$$changed | 1);
        // The argument order differs from the field declaration order and must match the
        // PinnedItemDetail signature; for example, $data sits between $selected and $style.
        PinnedItemDetailKt.PinnedItemDetail(this.$item, this.$horizontalSpacing, this.$selected, this.$data, this.$style, this.$content, this.$onAction, this.$showSubtitle, this.$showIcon, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
