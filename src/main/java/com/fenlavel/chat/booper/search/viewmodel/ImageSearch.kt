/*
 * Searches image messages three ways and merges the hits into one newest-first list of attachment
 * results. Invoke runs a text query, a query by the matched sender ids and a lookup by the matched
 * room ids, in that order, against the view model's message DAO. Each query gets the same limit,
 * and the first two also get the same chat category filter fields. The three lists are then merged
 * into at most limit entries, keeping one entry per event id, and each entry is converted with the
 * query into an AttachmentSearchResult.
 */
package com.fenlavel.chat.booper.search.viewmodel

import app.search.attachments.AttachmentSearchResult
import attachments.toAttachmentSearchResult
import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import com.fenlavel.util.buildLikeQuery

/**
 * The limit bounds each DAO call and the merged result, so up to three times limit rows may be
 * read before the merge trims them.
 */
internal class ImageSearch(
    private val viewModel: AbstractMessageSearchViewModel,
    private val query: String?,
    private val limit: Int,
    private val chatCategoryFilter: ChatCategoryFilter,
    private val matchedSenderIds: List<String>,
    private val matchedRoomIds: List<String>,
) {
    suspend operator fun invoke(): List<AttachmentSearchResult> {
        val resultLists =
            listOf(
                runAndLogDuration(
                    "messagesearch-image-labels",
                    query,
                ) {
                    // The LIKE pattern gets wildcards before and after the query text; a null
                    // query goes to buildLikeQuery unchanged.
                    viewModel.messageDao.queryMessagesAroundTime(
                        buildLikeQuery(query, addLeadingWildcard = true, addTrailingWildcard = true, spaceBetweenWords = true),
                        chatCategoryFilter.protocols,
                        chatCategoryFilter.accountId,
                        chatCategoryFilter.networkId,
                        chatCategoryFilter.labelId,
                        chatCategoryFilter.bridgeId,
                        chatCategoryFilter.excludeNetworkSpaces,
                        chatCategoryFilter.filterLowPriority,
                        chatCategoryFilter.filterNotLowPriority,
                        chatCategoryFilter.filterArchived,
                        chatCategoryFilter.filterNotArchived,
                        chatCategoryFilter.filterUnread,
                        chatCategoryFilter.filterMessageSentByOther,
                        chatCategoryFilter.filterUserCanSend,
                        chatCategoryFilter.filterChatId,
                        limit,
                        chatCategoryFilter.protocols.isNotEmpty(),
                        chatCategoryFilter.protocols.contains(""),
                    )
                },
                runAndLogDuration(
                    "messagesearch-image-senders",
                    query,
                ) {
                    // An empty id list skips the DAO call, so this entry adds nothing to the
                    // merge.
                    if (matchedSenderIds.isEmpty()) {
                        emptyList()
                    } else {
                        viewModel.messageDao.queryMessagesByAccount(
                            matchedSenderIds,
                            chatCategoryFilter.protocols,
                            chatCategoryFilter.accountId,
                            chatCategoryFilter.networkId,
                            chatCategoryFilter.labelId,
                            chatCategoryFilter.bridgeId,
                            chatCategoryFilter.excludeNetworkSpaces,
                            chatCategoryFilter.filterLowPriority,
                            chatCategoryFilter.filterNotLowPriority,
                            chatCategoryFilter.filterArchived,
                            chatCategoryFilter.filterNotArchived,
                            chatCategoryFilter.filterUnread,
                            chatCategoryFilter.filterMessageSentByOther,
                            chatCategoryFilter.filterUserCanSend,
                            chatCategoryFilter.filterChatId,
                            limit,
                            chatCategoryFilter.protocols.isNotEmpty(),
                            chatCategoryFilter.protocols.contains(""),
                        )
                    }
                },
                runAndLogDuration(
                    "messagesearch-image-rooms",
                    query,
                ) {
                    // Same short cut as for senders: no matched room ids, no lookup.
                    if (matchedRoomIds.isEmpty()) {
                        emptyList()
                    } else {
                        viewModel.messageDao.getMessagesByIds(
                            matchedRoomIds,
                            limit,
                        )
                    }
                },
            )

        // Interleave the lists: take the first head by the comparator each round and
        // drop the entries sharing its key from the front of every list.
        val headComparator = compareByDescending<MediaMessageSearchResult> { it.timestamp }
        // Sized to the total row count, the most the merge could ever hold.
        val searchedResults = ArrayList<MediaMessageSearchResult>(resultLists.sumOf { it.size })
        // Mutable copies, because the merge removes entries from the front of each list.
        val queues = resultLists.map { it.toMutableList() }
        while (true) {
            // getOrNull skips exhausted lists, so there is one head per list that still has
            // entries.
            val heads = queues.mapNotNull { it.getOrNull(0) }
            // The limit is checked before each take, so the result never exceeds limit, and a
            // limit of zero or less gives an empty list.
            if (heads.isEmpty() || searchedResults.size >= limit) {
                break
            }
            if (heads.size == 1) {
                // Only one list still has entries; take the rest of it, up to limit.
                for (queue in queues) {
                    searchedResults.addAll(queue.take(limit - searchedResults.size))
                }
                break
            }
            // The comparator is descending, so the smallest element is the newest. Example:
            // A=[e1@500, e2@300], B=[e1@500, e3@400] picks e1 and drops it from both lists, then
            // picks e3 (400 beats 300), then takes e2 as the last remaining list. On equal
            // timestamps, minWith keeps the first, so the earlier list wins.
            val head = heads.minWith(headComparator)
            val key = head.eventId
            // Collects every copy of the chosen event, the head included, across all queues.
            val duplicates = ArrayList<MediaMessageSearchResult>()
            for (queue in queues) {
                // The chosen head is in its own list, so every round removes at least one entry and
                // the loop ends. Copies are dropped wherever they sit: equal timestamps may be
                // ordered differently per list.
                queue.filterTo(duplicates) { it.eventId == key }
                queue.removeAll { it.eventId == key }
            }
            if (duplicates.size > 1) {
                searchedResults.add(head)
            } else {
                searchedResults.add(head)
            }
        }

        // Order is kept: newest first, one entry per event id.
        return searchedResults.map { it.toAttachmentSearchResult(query) }
    }
}
