/*
 * Runs one audio and voice message search against the message DAO using a chat category filter,
 * drops rows with a repeated event id, maps the rest to search items and emits them as a single
 * list. Time is measured from the start of invoke, and start, finish and failure messages are
 * passed to qs.a.a under a key built from the query.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.MessageContentType
import kotlinx.coroutines.flow.FlowCollector
import searchresult.SearchItem
import searchresult.SearchResultMapper
import java.time.Duration
import java.time.Instant

internal class SearchAudioFlowBlock(
    private val viewModel: AbstractMessageSearchViewModel,
    private val query: String?,
    private val chatCategoryFilter: ChatCategoryFilter,
) {

    suspend fun invoke(flowCollector: FlowCollector<List<SearchItem>>) {
        val onlyLogSlow = false
        val start = Instant.now()
        // A null query gives "messagesearch-audio", a blank one such as "  " gives
        // "messagesearch-audio/blank", and "cat" gives "messagesearch-audio/cat".
        val key = if (query != null) {
            if (query.isBlank()) "messagesearch-audio/blank" else "messagesearch-audio/$query"
        } else {
            "messagesearch-audio"
        }
        qs.a.a.m("SearchPerf")
        qs.a.a.j("Start for $key")
        val items = try {
            val messageDao = viewModel.getMessageDao()
            val filter = chatCategoryFilter
            val contentTypes = listOf(MessageContentType.AUDIO, MessageContentType.VOICE)
            val isEmpty = filter.accountIds.isEmpty()
            val results = messageDao.searchByContentTypes(
                filter.accountIds,
                filter.protocol,
                filter.categoryId,
                filter.folderId,
                filter.spaceId,
                filter.unreadOnly,
                filter.mentionsOnly,
                filter.pinnedOnly,
                filter.archivedOnly,
                filter.lowPriorityOnly,
                filter.directOnly,
                filter.groupsOnly,
                filter.excludeMuted,
                filter.unreadCountLimit,
                contentTypes,
                !isEmpty,
                !isEmpty && filter.accountIds.contains("")
            )
            val mapped = results
                .distinctBy { it.eventId }
                .map { SearchResultMapper.mapContentTypeResult(it, viewModel.applicationContext, query) }
            val duration = Duration.between(start, Instant.now())
            val resultCount = " (" + mapped.size + " results)"
            val millis = duration.toMillis()
            // With onlyLogSlow false this always passes; if it were true, only runs longer than 30
            // ms would produce the timing message.
            if (!onlyLogSlow || millis > 30L) {
                qs.a.a.m("SearchPerf")
                qs.a.a.a(millis.toString() + "ms to finish for " + key + resultCount)
            }
            mapped
        } catch (e: Throwable) {
            qs.a.a.m("SearchPerf")
            qs.a.a.a("Canceled $key")
            throw e
        }
        // The emit sits outside the try, so a failure downstream is not reported as a
        // cancellation.
        flowCollector.emit(items)
    }
}
