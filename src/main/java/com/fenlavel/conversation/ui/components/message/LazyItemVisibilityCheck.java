/*
 * Works out a Boolean for a lazy list by comparing a target index against the scroll position.
 * With a normal layout it only compares the first visible index to the target. With a reversed
 * layout it checks the captured item, and an item taken from the visible-items state, against
 * thresholds of half an item's size. If either index is null the result is false.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.State;

import java.util.List;

public final class LazyItemVisibilityCheck implements kotlin.jvm.functions.Function0 {

    public final Integer firstVisibleIndex;
    public final Integer targetIndex;
    public final boolean reverseLayout;
    public final LazyListItemInfo itemInfo;
    public final int viewportPadding;
    /**
     * getValue is read on every invoke, so the result follows the current visible-items list
     * rather than one fixed at construction.
     */
    public final State visibleItemsState;

    public LazyItemVisibilityCheck(Integer firstVisibleIndex, Integer targetIndex, boolean reverseLayout, LazyListItemInfo itemInfo, int viewportPadding, State visibleItemsState) {
        this.firstVisibleIndex = firstVisibleIndex;
        this.targetIndex = targetIndex;
        this.reverseLayout = reverseLayout;
        this.itemInfo = itemInfo;
        this.viewportPadding = viewportPadding;
        this.visibleItemsState = visibleItemsState;
    }

    @Override
    public final Object invoke() {
        boolean b;
        if (this.firstVisibleIndex != null && this.targetIndex != null) {
            if (this.reverseLayout) {
                final LazyListItemInfo lazyListItemInfo = (LazyListItemInfo)kotlin.collections.t_2.S0((List)this.visibleItemsState.getValue());
                if (lazyListItemInfo == null) {
                    // With no item to compare against, the result falls back to plain index
                    // equality; Integer.equals compares values, so 4 and 4 give true.
                    b = this.firstVisibleIndex.equals(this.targetIndex);
                }
                else if (this.itemInfo.getIndex() >= this.targetIndex && (this.itemInfo.getIndex() != this.targetIndex || this.itemInfo.getOffset() <= -(this.itemInfo.getSize() / 2)) || (lazyListItemInfo.getIndex() <= this.targetIndex && (lazyListItemInfo.getIndex() != this.targetIndex || lazyListItemInfo.getOffset() >= lazyListItemInfo.getSize() / 2 + this.viewportPadding))) {
                    // False when the captured item lies past the target, or sits on it with an
                    // offset at or below minus half its size: size 100 with offset -50 gives
                    // false. Also false when the other item lies before the target, or sits on it
                    // with an offset of at least half its size plus viewportPadding: size 100,
                    // padding 8 and offset 58 give false. Integer division rounds down, so a size
                    // of 101 uses 50.
                    b = false;
                }
                else {
                    b = true;
                }
            }
            else if (this.firstVisibleIndex > this.targetIndex) {
                // Example: a first visible index of 6 with target 5 gives false, while 5 or less
                // gives true.
                b = false;
            }
            else {
                b = true;
            }
        }
        else {
            b = false;
        }
        // The primitive is boxed to Boolean on return, because invoke returns Object.
        return b;
    }

}
