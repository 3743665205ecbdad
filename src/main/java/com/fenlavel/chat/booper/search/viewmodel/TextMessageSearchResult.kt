/*
 * Converts a batch of message search matches into an immutable list of search items. Duplicate
 * matches for the same message are dropped, and each remaining match is mapped using the view
 * model's application context and the query.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.MessageSearchResultTuple
import com.fenlavel.util.ItemBatch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import searchresults.SearchItem
import searchresults.SearchResultMapper

private class TextMessageSearchResult(
    private val viewModel: AbstractMessageSearchViewModel,
    private val query: String,
) :
    suspend (ItemBatch<MessageSearchResultTuple>) -> ImmutableList<SearchItem> {
    /**
     * When several tuples share a key, distinctBy keeps the first one, so the batch order decides
     * which match survives.
     */
    override suspend fun invoke(
        batch: ItemBatch<MessageSearchResultTuple>,
    ): ImmutableList<SearchItem> {
        // One result per message: the related id wins over the matched one.
        val distinctResults =
            batch.items.distinctBy { it.relatedOriginalId ?: it.matchedOriginalId }
        // The mapping keeps the deduplicated batch order.
        return distinctResults.map {
            SearchResultMapper.toSearchItem(it, viewModel.applicationContext, query)
        }.toImmutableList()
    }
}
