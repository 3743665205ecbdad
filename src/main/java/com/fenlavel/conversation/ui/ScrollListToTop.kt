/*
 * Scrolls the held list to its first item with no offset.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun `-scrollListToTop`(listState: MutableState<LazyListState?>) {
    // A null list state returns early, so nothing scrolls.
    with(listState.value ?: return) {
        scrollToItem(index = 0, scrollOffset = 0)
    }
}
