/*
 * Wraps an upstream flow so that each collection routes its batches through a
 * SearchAudioCollector, emitting one mapped list per batch; nothing runs until collect is called.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import searchresult.SearchItem

class SearchAudioFlow(
    val upstream: Flow<Any?>,
    val viewModel: AbstractMessageSearchViewModel,
    val query: String?,
) : Flow<List<SearchItem>> {

    override suspend fun collect(collector: FlowCollector<List<SearchItem>>) {
        upstream.collect(SearchAudioCollector(collector, viewModel, query))
    }
}
