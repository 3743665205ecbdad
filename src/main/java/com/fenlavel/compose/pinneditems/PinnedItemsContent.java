/*
 * Holds the fifteen inputs of an InboxPinnedGridKt.InboxPinnedGrid call, so the grid can be
 * composed later from a Composer alone. The inputs are the two item lists, the selection set,
 * mode, style, spacing, grid state, and a group of callbacks and slot lambdas. invoke ignores its
 * second argument and forwards every stored value in the callee's parameter order. The flag
 * argument is always ag.m_2.Z(1).
 */
package com.fenlavel.compose.pinneditems;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.ChatClickHandler;
import com.fenlavel.chat.booper.inbox.view.InboxItemSelectionHandler;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.compose.InboxUISettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PinnedItemsContent implements kotlin.jvm.functions.Function2 {
    public final float $itemSpacing;
    /**
     * $onDismiss and $onItemClick are both Function0 and are matched to the grid only by position.
     */
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function0 $onItemClick;
    /**
     * $onPin and $onUnpin are both Function1 and sit next to each other in every argument list.
     * Their relative order must match InboxPinnedGrid, because a swap still compiles.
     */
    public final kotlin.jvm.functions.Function1 $onPin;
    public final kotlin.jvm.functions.Function1 $onUnpin;
    public final kotlin.jvm.functions.Function2 $header;
    /**
     * Both item lists share the kp.b_2 type, so the constructor's first two parameters can be
     * swapped without a compile error.
     */
    public final kp.b_2 $pinnedItems;
    public final LazyGridState $gridState;
    public final ChatClickHandler $actions;
    public final InboxMode $mode;
    public final InboxItemSelectionHandler $callbacks;
    public final kp.b_2 $unpinnedItems;
    /**
     * Function3 slot, forwarded unchanged to the grid on each invoke.
     */
    public final Function3 $itemRenderer;
    public final kp.c_2 $selectedItems;
    public final InboxUISettings $style;

    public PinnedItemsContent(
        kp.b_2 pinnedItems,
        kp.b_2 unpinnedItems,
        float itemSpacing,
        InboxMode mode,
        InboxUISettings style,
        kp.c_2 selectedItems,
        ChatClickHandler actions,
        kotlin.jvm.functions.Function0 onItemClick,
        InboxItemSelectionHandler callbacks,
        kotlin.jvm.functions.Function1 onPin,
        kotlin.jvm.functions.Function1 onUnpin,
        kotlin.jvm.functions.Function2 header,
        Function3 itemRenderer,
        kotlin.jvm.functions.Function0 onDismiss,
        LazyGridState gridState,
        int $$changed
    ) {
        this.$pinnedItems = pinnedItems;
        this.$unpinnedItems = unpinnedItems;
        this.$itemSpacing = itemSpacing;
        this.$mode = mode;
        this.$style = style;
        this.$selectedItems = selectedItems;
        this.$actions = actions;
        this.$onItemClick = onItemClick;
        this.$callbacks = callbacks;
        this.$onPin = onPin;
        this.$onUnpin = onUnpin;
        this.$header = header;
        this.$itemRenderer = itemRenderer;
        this.$onDismiss = onDismiss;
        // The grid state is held by reference, so each invoke hands the grid the same
        // LazyGridState object with whatever scroll position it holds at that moment.
        this.$gridState = gridState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flag value is the same on every call: ag.m_2.Z applied to the constant 1, with no
        // input from the caller or the stored fields.
        int changed2 = ag.m_2.Z(1);
        // The argument order must match InboxPinnedGrid exactly; for example, $header comes before
        // $itemRenderer and $onDismiss before $gridState.
        InboxPinnedGridKt.InboxPinnedGrid(
            this.$pinnedItems,
            this.$unpinnedItems,
            this.$itemSpacing,
            this.$mode,
            this.$style,
            this.$selectedItems,
            this.$actions,
            this.$onItemClick,
            this.$callbacks,
            this.$onPin,
            this.$onUnpin,
            this.$header,
            this.$itemRenderer,
            this.$onDismiss,
            this.$gridState,
            composer,
            changed2
        );
        return Unit.INSTANCE;
    }
}
