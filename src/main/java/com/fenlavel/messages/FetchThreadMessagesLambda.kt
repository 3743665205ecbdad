/*
 * Chooses how to read a page of thread messages: the merged path wraps fetchMergedThreadMessages
 * in traceMergedChatMessageDataAccessWithDefaults, while the other path queries the DAO directly
 * with the starting point's timeline id, and both yield rows without thread info.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo

internal suspend fun fetchThreadMessages(
    merged: Boolean,
    roomIds: List<String>,
    replyThreadId: String,
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    hideDeletedMessages: Boolean,
    limit: Int,
    offset: Int,
    repository: MessageRepository,
): List<PagingMessageItemWithoutThreadInfo> {
    // merged comes from the caller, and loadThreadMessagesPage sets it from
    // hasMultipleItems(roomIds).
    return if (merged) {
        // The key joins the thread id and the initial message key, for example "t1/m9", and
        // describeResult reports the page's row count.
        traceMergedChatMessageDataAccessWithDefaults(
            operation = "reactive.getLimitOffsetThreadMessagesSafeMergedChat",
            key = "$replyThreadId/${startingPoint.initialMessageKey}",
            roomIds = roomIds,
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
            describeResult = { it.describeListRows() },
        ) {
            fetchMergedThreadMessages(
                repository = repository,
                replyThreadId = replyThreadId,
                roomIds = roomIds,
                startingPoint = startingPoint,
                hideDeletedMessages = hideDeletedMessages,
                limit = limit,
                offset = offset,
            )
        }
    } else {
        // Unlike the merged path, this passes the starting point's timelineId instead of null.
        repository.messageDao.getLimitOffsetThreadMessagesSafe(
            replyThreadId = replyThreadId,
            roomIds = roomIds,
            probe = startingPoint.getStartingPointKey(),
            timelineId = startingPoint.timelineId,
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
        ).map { it.withoutThreadInfo() }
    }
}

private fun List<*>.describeListRows(): String = describeRowCount(this)
