/*
 * Adapts a LazyListState to a FlowCollector of Unit, so every emitted value calls scrollToTop on
 * it.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val listState: LazyListState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = listState.scrollToTop()
}
