/*
 * Turns a text-search query, paired with the latest sender-search key and chat-id list, into a
 * stream of result metadata sent to a collector. The mode chooses the source flow: NONE gives a
 * LastSlowUploadFlow of null, ALL runs searchTextMessages, and AUDIO runs searchAudio. Both
 * searches wait until the sender-search key equals the current query, emitting null meanwhile, so
 * text results never pair with chat ids from a stale query. Each value from the chosen flow is
 * then wrapped by textMessageSearchMeta.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.SupportedMessageTypes
import com.fenlavel.datastore.LastSlowUploadFlow
import java.time.Instant
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import logging.Logger2
import app.search.attachments.TextMessageLikeSearchResultMeta

internal suspend fun AbstractMessageSearchViewModel.transformTextSearch(
    collector: FlowCollector<TextMessageLikeSearchResultMeta>,
    data: Pair<TextMessageLikeSearchQuery, Pair<String?, List<String>?>>,
) {
    val searchQuery = data.first
    val senderQuery = data.second.first
    val sortedChatIds = data.second.second
    val query = searchQuery.query
    val includePartialMatches = searchQuery.includePartialMessageMatches
    val chatCategoryFilter = searchQuery.chatCategoryFilter
    val mode = searchQuery.mode
    Logger2.m("SearchPerf").j("Text search mode $mode")
    val started = Instant.now()
    val resultFlow = when (mode) {
        TextMessageLikeSearchQuery.Mode.NONE -> LastSlowUploadFlow(null, 1)
        TextMessageLikeSearchQuery.Mode.ALL -> {
            // ALL treats a blank query as empty, while AUDIO only checks null, so a blank audio
            // query goes on to the key check.
            if (query == null || query.isBlank()) {
                LastSlowUploadFlow(persistentListOf(), 1)
            } else if (senderQuery != query) {
                Logger2.m("SearchPerf").f(
                    "Defer text-message search until query syncs with sender search (" +
                        "$senderQuery -> $query)",
                )
                LastSlowUploadFlow(null, 1)
            } else {
                // Chat ids restrict the search only when partial matches are on; otherwise, or
                // when the list is null, an empty list is passed.
                val chatIdsToFilter = sortedChatIds.takeIf { includePartialMatches } ?: listOf()
                val searchResults = searchTextMessages(
                    query = query,
                    chatIdsToFilter = chatIdsToFilter,
                    includePartialMatches = includePartialMatches,
                    chatCategoryFilter = chatCategoryFilter,
                    supportedMessageTypes = SupportedMessageTypes.supportedTypes,
                    includeDeleted = false,
                )
                // mapLatest drops an unfinished resolve when a newer search result arrives.
                searchResults.mapLatest { result -> resolveTextMessageResult(query, result) }
            }
        }
        TextMessageLikeSearchQuery.Mode.AUDIO -> {
            if (query == null) {
                LastSlowUploadFlow(persistentListOf(), 1)
            } else if ((senderQuery ?: "") != query) {
                Logger2.m("SearchPerf").f(
                    "Defer audio-message search until query syncs with sender search (" +
                        "$senderQuery -> $query)",
                )
                LastSlowUploadFlow(null, 1)
            } else {
                WrappedSearchFlow(
                    searchAudio(
                        viewModel = this,
                        query = query,
                        sortedChatIds = sortedChatIds,
                        chatCategoryFilter = chatCategoryFilter,
                    ),
                    0,
                )
            }
        }
    }
    // started is read once before the source flow is chosen, so every emission for this query
    // carries the same start instant.
    collector.emitAll(resultFlow.mapLatest { result -> textMessageSearchMeta(query, mode, started, result) })
}
