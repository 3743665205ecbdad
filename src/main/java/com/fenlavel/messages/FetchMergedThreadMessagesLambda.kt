/*
 * Fetches one offset/limit page of thread messages across the given rooms, starting from the
 * starting point's key with no timeline filter, and strips thread info from each row.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo

/**
 * fetchThreadMessages calls this only when merged is true.
 */
internal suspend fun fetchMergedThreadMessages(
    repository: MessageRepository,
    replyThreadId: String,
    roomIds: List<String>,
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    hideDeletedMessages: Boolean,
    limit: Int,
    offset: Int,
): List<PagingMessageItemWithoutThreadInfo> =
    repository.messageDao.getLimitOffsetThreadMessagesSafe(
        replyThreadId = replyThreadId,
        roomIds = roomIds,
        probe = startingPoint.getStartingPointKey(),
        hideDeletedMessages = hideDeletedMessages,
        limit = limit,
        offset = offset,
        timelineId = null,
    ).map { it.withoutThreadInfo() }
