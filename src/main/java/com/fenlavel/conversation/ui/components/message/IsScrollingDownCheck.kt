package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

/**
 * A class that checks if the list state is currently scrolling down.
 */
private class IsScrollingDownCheck(
    private val listState: LazyListState,
    private val previousIndex: MutableIntState,
    private val previousScrollOffset: MutableIntState,
) : () -> Boolean {
    /**
     * Compares the current position of the list with the previous one and stores the current position.
     * If the first visible item index changed, it is a scroll down when the index decreased.
     * If the first visible item index is the same, it is a scroll down when the offset decreased.
     *
     * @return True if the list state is currently scrolling down, false otherwise.
     */
    override fun invoke() =
        if (previousIndex.intValue != listState.firstVisibleItemIndex) {
            // The index is compared first, because an offset is only comparable within the same
            // first visible item.
            previousIndex.intValue > listState.firstVisibleItemIndex
        } else {
            previousScrollOffset.intValue > listState.firstVisibleItemScrollOffset
        }.also {
            // The current position is stored on every call, so each result is relative to the
            // previous call. A second call with no movement returns false.
            previousIndex.intValue = listState.firstVisibleItemIndex
            previousScrollOffset.intValue = listState.firstVisibleItemScrollOffset
        }
}
