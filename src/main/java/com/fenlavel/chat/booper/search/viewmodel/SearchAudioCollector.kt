/*
 * Turns each upstream batch into one list of search items for a downstream collector. Rows are
 * deduplicated, then each is mapped using the view model's application context and the query.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.MessageSearchResultTuple
import com.fenlavel.util.ItemBatch
import kotlinx.coroutines.flow.FlowCollector
import searchresult.SearchItem
import searchresult.SearchResultMapper

class SearchAudioCollector<T>(
    val downstream: FlowCollector<List<SearchItem>>,
    val viewModel: AbstractMessageSearchViewModel,
    val query: String?,
) : FlowCollector<T> {

    /**
     * Each value must be an ItemBatch of MessageSearchResultTuple rows or the casts throw; an
     * empty batch still emits an empty list.
     */
    override suspend fun emit(value: T) {
        val batch = value as ItemBatch
        // Keeps one result per media id, falling back to the event id when there is none.
        val items = batch.items
            .distinctBy { (it as MessageSearchResultTuple).mediaId ?: it.eventId }
            .map {
                SearchResultMapper.mapMessageResult(
                    it as MessageSearchResultTuple,
                    viewModel.applicationContext,
                    query
                )
            }
        downstream.emit(items)
    }
}
