/*
 * Builds one text-message search query from each pair of inbox mode and bridge space filter
 * settings and emits it downstream. An audio filter gives an AUDIO-mode query. A filtered search
 * mode whose filter type, if it has one, is searchable gives an ALL-mode query with its text and
 * category filter. Every other case gives an ALL-mode query with no text and a default
 * ChatCategoryFilter.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import kotlinx.coroutines.flow.FlowCollector

internal class TextMessageQueryCollector(
    private val collector: FlowCollector<TextMessageLikeSearchQuery>
) : FlowCollector<Pair<InboxMode, BridgeSpaceFilterSettings>> {
    override suspend fun emit(value: Pair<InboxMode, BridgeSpaceFilterSettings>) {
        val (mode, settings) = value
        // Kotlin tests the branches of a when in order, so the audio filter case is matched before
        // the general search-mode branch.
        val query =
            when (mode) {
                // The audio filter searches in audio mode
                is InboxMode.Filter if mode.type == InboxMode.Filter.FilterType.Audio ->
                    TextMessageLikeSearchQuery(
                        query = mode.query,
                        includePartial = mode.includePartialMessageMatches,
                        filter = ChatCategoryFilter.Factory.create(mode, settings),
                        mode = TextMessageLikeSearchQuery.Mode.AUDIO,
                    )
                is InboxMode.SearchInboxMode ->
                    // Only filter the search results if the mode is filtered and,
                    // for a filter mode, its type is a searchable one
                    if (mode.isFiltered() &&
                        (mode !is InboxMode.Filter ||
                            mode.type in InboxMode.Filter.searchableFilterTypes)
                    ) {
                        TextMessageLikeSearchQuery(
                            query = mode.query(),
                            includePartial = mode.includePartialMessageMatches(),
                            filter = ChatCategoryFilter.Factory.create(mode, settings),
                            mode = TextMessageLikeSearchQuery.Mode.ALL,
                        )
                    } else {
                        // This covers an unfiltered search mode and a filter whose type is not
                        // searchable: no query text, no partial matches, and a default category
                        // filter.
                        TextMessageLikeSearchQuery(
                            query = null,
                            includePartial = false,
                            filter = ChatCategoryFilter(),
                            mode = TextMessageLikeSearchQuery.Mode.ALL,
                        )
                    }
                else ->
                    TextMessageLikeSearchQuery(
                        query = null,
                        includePartial = false,
                        filter = ChatCategoryFilter(),
                        mode = TextMessageLikeSearchQuery.Mode.ALL,
                    )
            }
        // Every incoming pair emits exactly one query, so downstream also receives the empty query
        // whenever the mode is not searchable.
        collector.emit(query)
    }
}
