/*
 * Wraps the page query as a parameterless suspend function so the merged-chat tracing helper can
 * run it as its data access. It repeats the single-chat DAO call with identical arguments.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo

internal class PagedMessagesReactiveFetchPage(
    private val repository: MessageRepository,
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
    private val limit: Int,
    private val offset: Int,
) : suspend () -> List<PagingMessageItemWithThreadInfo> {
    override suspend operator fun invoke() =
        repository.messageDao.getLimitOffsetMessagesSafe(roomIds, getStartingPointKey(startingPoint), startingPoint.timelineId, hideDeletedMessages, limit, offset)
}
