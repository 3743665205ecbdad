/*
 * Calls f(0, 0) only when popoverCount is positive and the first visible index is 0 or 1.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.lowered.*
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToTopIfPopover(popoverCount: Int) {
    if (popoverCount > 0 && firstVisibleItemIndex <= 1) {
        f(0, 0)
    }
}
