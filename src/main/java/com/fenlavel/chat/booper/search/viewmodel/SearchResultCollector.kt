/*
 * Handles each text-search result metadata value. When a result is present, it logs a performance
 * checkpoint and stores the results, the mode and the finished query in the view model's state. It
 * then signals Unit downstream for every value, whether or not a result was present.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.perf.SearchPerf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.search.attachments.TextMessageLikeSearchResultMeta

internal class SearchResultCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: InboxAuxiliarySearchViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast to a concrete class throws ClassCastException if the upstream emits anything
        // other than TextMessageLikeSearchResultMeta.
        val value: TextMessageLikeSearchResultMeta = value as TextMessageLikeSearchResultMeta
        val result = value.result
        val query = value.query
        val mode = value.mode
        val startTs = value.startTs
        if (result != null) {
            SearchPerf.delayForDebug(viewModel.getDataStore(), "text-message-search")
            SearchPerf.logCheckpoint(
                stage = "messagesearch-text-collect",
                query = query,
                startTs = startTs,
                result = result,
                requestId = viewModel.requestCounter.get(),
            )
            // All three fields change in one update, so observers never see new results paired
            // with an old query or mode.
            viewModel.mutableState.update { current ->
                current.copy(
                    textSearchResults = result,
                    textSearchMode = mode,
                    finishedTextQuery = query,
                )
            }
        }
        // This runs even when the result is null, so downstream gets one Unit for each upstream
        // value.
        downstream.emit(Unit)
    }
}
