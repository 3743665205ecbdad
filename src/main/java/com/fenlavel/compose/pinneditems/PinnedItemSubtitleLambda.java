/*
 * Replays one PinnedItemDetailKt.PinnedItemSubtitle call from stored arguments when invoked with a
 * Composer. It has a single flag word and no default mask, so invoke passes ag.m_2.Z($$changed |
 * 1) as the last argument.
 */
package com.fenlavel.compose.pinneditems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;

import kotlin.Unit;

import app.inbox.InboxPreview;

public final class PinnedItemSubtitleLambda implements kotlin.jvm.functions.Function2 {
    public final float $horizontalSpacing;
    public final InboxUISettings $style;
    public final PinnedItemMode $data;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final boolean $selected;
    public final PinnedItemSize $content;
    /**
     * Forwarded after $onAction. Both this and $horizontalSpacing are floats, so the compiler will
     * not catch them being swapped.
     */
    public final float $verticalPadding;
    public final InboxPreview $item;
    public final int $$changed;

    public PinnedItemSubtitleLambda(
        InboxPreview preview,
        float horizontalSpacing,
        boolean selected,
        PinnedItemMode data,
        InboxUISettings style,
        PinnedItemSize content,
        kotlin.jvm.functions.Function1 onAction,
        float verticalPadding,
        int $$changed
    ) {
        this.$item = preview;
        this.$horizontalSpacing = horizontalSpacing;
        this.$selected = selected;
        this.$data = data;
        this.$style = style;
        this.$content = content;
        this.$onAction = onAction;
        this.$verticalPadding = verticalPadding;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ag.m_2.Z(this.$$changed | 1);
        // The composer comes directly before the flags here. The second invoke argument is never
        // read.
        PinnedItemDetailKt.PinnedItemSubtitle(this.$item, this.$horizontalSpacing, this.$selected, this.$data, this.$style, this.$content, this.$onAction, this.$verticalPadding, composer, changed);
        return Unit.INSTANCE;
    }
}
