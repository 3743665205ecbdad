/*
 * Searches stored link previews for a query and returns them as attachment search results, with
 * every database call narrowed by the same chat category filter. A blank query makes one call to
 * fetch link previews and maps its rows directly. Any other query queries titles and descriptions
 * and, when they are non-empty, the matched room and sender ids. Each list goes through the view
 * model's sortWithPerfLog with a newest-first comparator, and the lists are then merged into one
 * list without duplicate event ids, capped at limit. Every database call is wrapped by
 * timedSearch, which logs its start, any throw and its duration under the "SearchPerf" tag.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.LinkPreviewSearchResultTuple
import com.fenlavel.util.SearchQueryUtils
import java.time.Duration
import java.time.Instant
import qs.Logger2
import app.search.attachments.AttachmentSearchMapper
import app.search.attachments.AttachmentSearchResult
import yi.ListUtils

/**
 * Instances hold no mutable state of their own, so invoke can be called more than once; limit caps
 * the returned list, and the two id lists decide whether the room and sender sources are queried
 * at all.
 */
class LinkPreviewSearchBlock(
    private val query: String,
    private val viewModel: AbstractMessageSearchViewModel,
    private val limit: Int,
    private val matchedRoomIds: List<String>,
    private val matchedSenderIds: List<String>,
    private val chatCategoryFilter: ChatCategoryFilter
    ) {
    /**
     * Runs either the single blank-query call or the four-source search and merge; each call to
     * messageDao happens inside timedSearch, so every source is logged separately.
     */
    suspend operator fun invoke(): List<AttachmentSearchResult> {
        val filter = chatCategoryFilter
        val messageDao = viewModel.getMessageDao()
        // Both flags are passed to every DAO call alongside the protocol list itself;
        // hasEmptyProtocol is true only when the list contains an empty-string entry.
        val hasProtocols = filter.protocols.isNotEmpty()
        val hasEmptyProtocol = filter.protocols.isNotEmpty() && filter.protocols.contains("")
        // Orders by timestamp descending, so the "minimum" under this comparator is the newest
        // event: with timestamps 300 and 100, the 300 entry compares as smaller and minWithOrNull
        // picks it.
        val compareMostRecent = compareByDescending<LinkPreviewSearchResultTuple> { it.timestamp }

        // A blank query skips the merge entirely: one DAO call uses limit as given, so the output
        // is whatever that call returns, with no deduplication by event id.
        if (query.isBlank()) {
            val result = timedSearch(
                perfName = perfName("messagesearch-link-all", query)
            ) {
                messageDao.searchAllLinkPreviews(
                    protocols = filter.protocols,
                    accountId = filter.accountId,
                    networkId = filter.networkId,
                    labelId = filter.labelId,
                    bridgeId = filter.bridgeId,
                    excludeNetworkSpaces = filter.excludeNetworkSpaces,
                    filterLowPriority = filter.filterLowPriority,
                    filterNotLowPriority = filter.filterNotLowPriority,
                    filterArchived = filter.filterArchived,
                    filterNotArchived = filter.filterNotArchived,
                    filterUnread = filter.filterUnread,
                    filterMessageSentByOther = filter.filterMessageSentByOther,
                    filterUserCanSend = filter.filterUserCanSend,
                    filterChatId = filter.filterChatId,
                    limit = limit,
                    hasProtocols = hasProtocols,
                    hasEmptyProtocol = hasEmptyProtocol
                )
            }
            // The blank query string is passed through to the mapper unchanged.
            return result.map { AttachmentSearchMapper.toSearchResult(it, query) }
        }

        // Each source fetches at least 500 rows even for small limits, e.g. limit 20 gives 500 and
        // limit 800 gives 800; the merged output is still cut at limit, so extra rows only widen
        // the pool left after duplicates across sources are dropped.
        val wildcardLimit = limit.coerceAtLeast(500)
        // The same formatted pattern is used for both the title and the description searches; the
        // room and sender searches use the id lists instead.
        val queryRegex = SearchQueryUtils.formatSearchQuery(query, true, true, true)

        // Always holds exactly four lists in the order title, description, room ids, sender ids.
        // This order matters on ties, because minWithOrNull keeps the first of equal elements, so
        // an event from an earlier list wins over one with the same timestamp from a later list.
        val candidateLists =
            buildList<List<LinkPreviewSearchResultTuple>> {
                add(
                    viewModel.sortWithPerfLog(
                        timedSearch(
                            perfName = perfName("messagesearch-link-title", query)
                        ) {
                            messageDao.searchLinkPreviewsByTitle(
                                linkTitleQuery = queryRegex,
                                protocols = filter.protocols,
                                accountId = filter.accountId,
                                networkId = filter.networkId,
                                labelId = filter.labelId,
                                bridgeId = filter.bridgeId,
                                excludeNetworkSpaces = filter.excludeNetworkSpaces,
                                filterLowPriority = filter.filterLowPriority,
                                filterNotLowPriority = filter.filterNotLowPriority,
                                filterArchived = filter.filterArchived,
                                filterNotArchived = filter.filterNotArchived,
                                filterUnread = filter.filterUnread,
                                filterMessageSentByOther = filter.filterMessageSentByOther,
                                filterUserCanSend = filter.filterUserCanSend,
                                filterChatId = filter.filterChatId,
                                limit = wildcardLimit,
                                hasProtocols = hasProtocols,
                                hasEmptyProtocol = hasEmptyProtocol
                            )
                        },
                        query,
                        "link-title",
                        compareMostRecent
                    )
                )

                add(
                    viewModel.sortWithPerfLog(
                        timedSearch(
                            perfName = perfName("messagesearch-link-description", query)
                        ) {
                            messageDao.searchLinkPreviewsByDescription(
                                linkDescriptionQuery = queryRegex,
                                protocols = filter.protocols,
                                accountId = filter.accountId,
                                networkId = filter.networkId,
                                labelId = filter.labelId,
                                bridgeId = filter.bridgeId,
                                excludeNetworkSpaces = filter.excludeNetworkSpaces,
                                filterLowPriority = filter.filterLowPriority,
                                filterNotLowPriority = filter.filterNotLowPriority,
                                filterArchived = filter.filterArchived,
                                filterNotArchived = filter.filterNotArchived,
                                filterUnread = filter.filterUnread,
                                filterMessageSentByOther = filter.filterMessageSentByOther,
                                filterUserCanSend = filter.filterUserCanSend,
                                filterChatId = filter.filterChatId,
                                limit = wildcardLimit,
                                hasProtocols = hasProtocols,
                                hasEmptyProtocol = hasEmptyProtocol
                            )
                        },
                        query,
                        "link-description",
                        compareMostRecent
                    )
                )

                // With no matched rooms, no DAO call or timing log happens; an empty placeholder
                // keeps the list count at four.
                if (matchedRoomIds.isEmpty()) {
                    add(ListUtils.empty())
                } else {
                    add(
                        viewModel.sortWithPerfLog(
                            timedSearch(
                                perfName = perfName("messagesearch-link-roomids", query)
                            ) {
                                messageDao.searchLinkPreviewsByRoomIds(
                                    matchingContactRoomIds = matchedRoomIds,
                                    protocols = filter.protocols,
                                    accountId = filter.accountId,
                                    networkId = filter.networkId,
                                    labelId = filter.labelId,
                                    bridgeId = filter.bridgeId,
                                    excludeNetworkSpaces = filter.excludeNetworkSpaces,
                                    filterLowPriority = filter.filterLowPriority,
                                    filterNotLowPriority = filter.filterNotLowPriority,
                                    filterArchived = filter.filterArchived,
                                    filterNotArchived = filter.filterNotArchived,
                                    filterUnread = filter.filterUnread,
                                    filterMessageSentByOther = filter.filterMessageSentByOther,
                                    filterUserCanSend = filter.filterUserCanSend,
                                    filterChatId = filter.filterChatId,
                                    limit = wildcardLimit,
                                    hasProtocols = hasProtocols,
                                    hasEmptyProtocol = hasEmptyProtocol
                                )
                            },
                            query,
                            "link-roomids",
                            compareMostRecent
                        )
                    )
                }

                // Same as the room branch: no sender ids means no query and an empty placeholder.
                if (matchedSenderIds.isEmpty()) {
                    add(ListUtils.empty())
                } else {
                    add(
                        viewModel.sortWithPerfLog(
                            timedSearch(
                                perfName = perfName("messagesearch-link-senderids", query)
                            ) {
                                messageDao.searchLinkPreviewsBySenderIds(
                                    matchingSenderIds = matchedSenderIds,
                                    protocols = filter.protocols,
                                    accountId = filter.accountId,
                                    networkId = filter.networkId,
                                    labelId = filter.labelId,
                                    bridgeId = filter.bridgeId,
                                    excludeNetworkSpaces = filter.excludeNetworkSpaces,
                                    filterLowPriority = filter.filterLowPriority,
                                    filterNotLowPriority = filter.filterNotLowPriority,
                                    filterArchived = filter.filterArchived,
                                    filterNotArchived = filter.filterNotArchived,
                                    filterUnread = filter.filterUnread,
                                    filterMessageSentByOther = filter.filterMessageSentByOther,
                                    filterUserCanSend = filter.filterUserCanSend,
                                    filterChatId = filter.filterChatId,
                                    limit = wildcardLimit,
                                    hasProtocols = hasProtocols,
                                    hasEmptyProtocol = hasEmptyProtocol
                                )
                            },
                            query,
                            "link-senderids",
                            compareMostRecent
                        )
                    )
                }
            }

        // Collects the merged events in output order; its size is the stop condition against
        // limit.
        val allEvents = mutableListOf<LinkPreviewSearchResultTuple>()
        // Mutable copies let the merge remove entries without changing candidateLists.
        val queues = candidateLists.map { it.toMutableList() }

        // Merge the sorted lists: take the best head each round and drop that event from every list.
        while (true) {
            // Recomputed every round because removals can empty any queue, not only the one the
            // chosen event came from.
            val activeQueues = queues.filter { it.isNotEmpty() }
            val events = activeQueues.mapNotNull { it.firstOrNull() }
            // Stops when every queue is drained or limit events have been taken; a limit of zero
            // or less returns an empty list.
            if (events.isEmpty() || allEvents.size >= limit) break

            // The non-null assertion holds because events was checked non-empty just above.
            val bestEvent =
                events.minWithOrNull(
                    compareMostRecent
                )!!

            val eventId = bestEvent.eventId
            // Matching entries are removed wherever they sit in each list, since events with equal
            // timestamps may be ordered differently in different lists.
            // This is what keeps an event found by several sources from being added twice.
            queues.forEach { queue ->
                queue.removeAll { it.eventId == eventId }
            }

            // Example: title [A@300, B@200], description [B@200, C@100], limit 3. Round one picks
            // A, round two picks B and removes it from both lists, round three picks C, giving A,
            // B, C with B once.
            allEvents.add(bestEvent)
        }

        // Every merged row is mapped with the original non-blank query.
        return allEvents.map { AttachmentSearchMapper.toSearchResult(it, query) }
    }

    /**
     * Returns the search result unchanged; logging is its only side effect. Any Throwable,
     * including coroutine cancellation, is logged as "Canceled" and rethrown, so callers see the
     * same failure and no duration line is written for it.
     */
    private suspend fun <T> timedSearch(
        perfName: String,
        onlyLogSlow: Boolean = false,
        search: suspend () -> List<T>
    ): List<T> {
        // The wall-clock start covers only the search block, not the sorting done afterwards by
        // the caller.
        val startTime = Instant.now()
        // The tag is set again before every log call in this method.
        Logger2.tag("SearchPerf")
        Logger2.info("Start for $perfName")
        val result =
            try {
                search()
            } catch (e: Throwable) {
                Logger2.tag("SearchPerf")
                Logger2.debug("Canceled $perfName")
                throw e
            }

        val resultsSummary = " (${result.size} results)"
        val perfDurationMs = Duration.between(
            startTime,
            Instant.now()
        ).toMillis()
        // onlyLogSlow defaults to false and no caller here sets it, so every completed search logs
        // its duration; when true, only searches slower than 30 ms would log.
        if (!onlyLogSlow || perfDurationMs > 30) {
            Logger2.tag("SearchPerf")
            Logger2.debug("${perfDurationMs}ms to finish for $perfName$resultsSummary")
        }

        return result
    }

    /**
     * Builds the label used in the log lines: base "messagesearch-link-title" with query "cat"
     * gives "messagesearch-link-title/cat", and a blank query gives
     * "messagesearch-link-title/blank".
     */
    private fun perfName(base: String, query: String): String = if (query.isBlank()) "$base/blank" else "$base/$query"
}
