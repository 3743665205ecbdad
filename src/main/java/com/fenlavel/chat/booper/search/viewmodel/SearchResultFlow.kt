/*
 * Turns a flow of search result metadata into a Unit flow. Collecting it applies each result to
 * the view model's state through a SearchResultCollector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.search.attachments.TextMessageLikeSearchResultMeta

private class SearchResultFlow(
    private val latest: Flow<TextMessageLikeSearchResultMeta>,
    private val viewModel: InboxAuxiliarySearchViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        latest.collect(SearchResultCollector(collector, viewModel))
    }
}
