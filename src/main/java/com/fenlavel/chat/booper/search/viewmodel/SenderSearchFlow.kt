/*
 * Looks up sender ids whose text matches a LIKE pattern built from the query, either within one
 * chat or across all chats, and publishes the query together with the ids to senderResultsFlow. A
 * null query clears the flow without touching the DAO. Each completed lookup logs its elapsed
 * milliseconds and result count.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.util.SearchQueryUtils
import java.time.Duration
import java.time.Instant
import logging.Logger2

internal suspend fun AbstractMessageSearchViewModel.senderSearchFlow(
    searchQuery: SenderSearchQuery,
    chatId: Int?,
) {
    // An inactive query returns early and leaves senderResultsFlow holding its previous value.
    if (!searchQuery.isActive) {
        return
    }
    val sender = searchQuery.query
    // The null-key, empty-list pair marks "no sender query", which is different from a query that
    // found nothing.
    if (sender == null) {
        senderResultsFlow.value = null to emptyList()
        return
    }
    val started = Instant.now()
    Logger2.m("SearchPerf").j("Start for sender-search")
    val count = try {
        val messageQuery = SearchQueryUtils.buildLikeQuery(
            sender,
            true,
            true,
            false,
        )
        // A null chatId widens the DAO lookup from one chat to every chat.
        if (chatId != null) {
            messageSearchDao.searchSenderIdsInChat(chatId, messageQuery)
        } else {
            messageSearchDao.searchSenderIds(messageQuery)
        }
    } catch (e: Throwable) {
        // The failure, including coroutine cancellation, is logged and rethrown, so senderResultsFlow is
        // not updated.
        Logger2.m("SearchPerf").a("Canceled sender-search")
        throw e
    }
    val logger = Logger2.m("SearchPerf")
    // The timing covers building the pattern and the DAO call, not the early-return paths.
    val duration = Duration.between(started, Instant.now())
    logger.a("${duration.toMillis()}ms to finish for sender-search (${count.size} results)")
    // The query is stored next to its ids, so readers can tell which query the list belongs to.
    senderResultsFlow.value = sender to count
}
