package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListState
import com.fenlavel.inbox4.viewmodel.InboxViewModel2

/**
 * Suspends as long as spaceSelectedFlow keeps emitting, so run it in its own coroutine.
 */
internal suspend fun collectScrollToTop(
    toolbarViewModel: InboxViewModel2,
    listState: LazyListState,
): Unit = toolbarViewModel.spaceSelectedFlow.collect(ScrollToTopCollector(listState))
