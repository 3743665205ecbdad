/*
 * Builds one paging result as a triple of total, the first argument it was called with, and a page
 * of rows. Single-room and merged paths differ only in whether the count and page go through the
 * merged-chat tracing helpers. When a total is wanted it is counted up to a cap and taken before
 * the page is fetched.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo

internal class PagedMessagesReactivePagingSource(
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
    private val repository: MessageRepository,
) : suspend (Int, Int, Boolean?) -> Triple<Int, Int, List<PagingMessageItemWithThreadInfo>> {
    /** The paging source's call: (offset, limit, ascending, always null); the total is read each time. */
    override suspend fun invoke(offset: Int, limit: Int, ascending: Boolean?) = invoke(offset, limit, true)

    /**
     * The value named totalCount is used as the page offset and echoed back as the second triple
     * element.
     */
    suspend operator fun invoke(totalCount: Int, limit: Int, needTotal: Boolean): Triple<Int, Int, List<PagingMessageItemWithThreadInfo>> {
        val merged = hasMultipleItems(roomIds)
        val fetchPage = PagedMessagesReactiveFetch(merged, repository, roomIds, startingPoint, hideDeletedMessages, limit, totalCount)
        // Without needTotal, no count query is made.
        return if (!needTotal) {
            // -1 marks an unknown total
            Triple(-1, totalCount, fetchPage.invoke())
        } else {
            // Example: limit 30 gives a cap of 1000, and limit 800 gives 1600.
            val countLimit = maxOf(1000, limit * 2)
            val total = if (!merged) {
                repository.messageDao.countLimitOffsetMessages(
                    limit = countLimit,
                    probe = getStartingPointKey(startingPoint),
                    timelineId = startingPoint.timelineId,
                    roomIds = roomIds,
                    hideDeletedMessages = hideDeletedMessages,
                    withHidden = false,
                )
            } else {
                roomIds.traceMergedChatMessageDataAccessWithDefaults(
                    traceOperation = "reactive.countPagedMessages",
                    initialMessageKey = startingPoint.initialMessageKey?.toString(),
                    hideDeletedMessages = hideDeletedMessages,
                    limit = countLimit,
                    mapper = { count: Int -> "count=$count" },
                    dataAccess = PagedMessagesReactiveCount(repository, roomIds, startingPoint, hideDeletedMessages, countLimit),
                )
            }
            // The count above has already finished before this page fetch starts.
            Triple(total, totalCount, fetchPage.invoke())
        }
    }
}
