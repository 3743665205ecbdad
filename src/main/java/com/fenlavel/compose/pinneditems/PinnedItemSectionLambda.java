/*
 * Stores the arguments of one PinnedItemKt.PinnedItem call, thirteen values plus three flag
 * integers, and replays that call whenever it is invoked with a Composer. It carries two flag
 * words: $$dirty and $$changed1 each pass through ag.m_2.Z, but only $$dirty has 1 ORed in first.
 * $$default is forwarded as stored.
 */
package com.fenlavel.compose.pinneditems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;

import kotlin.Unit;

import app.inbox.InboxPreview;

public final class PinnedItemSectionLambda implements kotlin.jvm.functions.Function2 {
    public final float $horizontalSpacing;
    public final androidx.compose.ui.Alignment.Horizontal $contentAlignment;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final InboxUISettings $style;
    public final PinnedItemMode $data;
    public final PinnedItemSize $content;
    public final boolean $selected;
    public final boolean $isLoading;
    public final boolean $isExpanded;
    public final boolean $showSubtitle;
    public final boolean $showTitle;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final InboxPreview $item;
    /**
     * First flag word. It becomes changed2 in invoke after the OR with 1.
     */
    public final int $$dirty;
    /**
     * Second flag word. It goes through ag.m_2.Z without the OR step.
     */
    public final int $$changed1;
    public final int $$default;

    public PinnedItemSectionLambda(
        InboxPreview preview,
        float horizontalSpacing,
        boolean selected,
        PinnedItemMode data,
        InboxUISettings style,
        androidx.compose.ui.Alignment.Horizontal contentAlignment,
        boolean showSubtitle,
        boolean showTitle,
        kotlin.jvm.functions.Function1 onSelect,
        kotlin.jvm.functions.Function1 onClick,
        PinnedItemSize content,
        boolean isExpanded,
        boolean isLoading,
        int $$dirty,
        int $$changed1,
        int $$default
    ) {
        this.$item = preview;
        this.$horizontalSpacing = horizontalSpacing;
        this.$selected = selected;
        this.$data = data;
        this.$style = style;
        this.$contentAlignment = contentAlignment;
        this.$showSubtitle = showSubtitle;
        this.$showTitle = showTitle;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$content = content;
        this.$isExpanded = isExpanded;
        this.$isLoading = isLoading;
        this.$$dirty = $$dirty;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only this word gets the OR with 1. With $$dirty = 4 the input to Z is 5, while
        // $$changed1 goes in unmodified on the next line.
        int changed2 = ag.m_2.Z(this.$$dirty | 1);
        int changed1 = ag.m_2.Z(this.$$changed1);
        // The order is item, spacing, selected, data, style, alignment, the two show flags,
        // onSelect, onClick, content, isExpanded and isLoading. Swapping neighbours of the same
        // type, such as onSelect and onClick or the boolean flags, still compiles, so check any
        // reordering against PinnedItem.
        PinnedItemKt.PinnedItem(
            this.$item,
            this.$horizontalSpacing,
            this.$selected,
            this.$data,
            this.$style,
            this.$contentAlignment,
            this.$showSubtitle,
            this.$showTitle,
            this.$onSelect,
            this.$onClick,
            this.$content,
            this.$isExpanded,
            this.$isLoading,
            composer,
            changed2,
            changed1,
            this.$$default
        );
        return Unit.INSTANCE;
    }
}
