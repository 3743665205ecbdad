package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo

/** Loads a single page of reactive thread messages. */
internal suspend fun loadThreadMessagesPage(
    offset: Int,
    limit: Int,
    withCount: Boolean,
    roomIds: List<String>,
    replyThreadId: String,
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    hideDeletedMessages: Boolean,
    repository: MessageRepository,
): Triple<Int, Int, List<PagingMessageItemWithoutThreadInfo>> {
    // This flag picks both the fetch path and the count path, so the two always match.
    val merged = roomIds.hasMultipleItems()
    // The fetch is deferred so that, with counting on, it runs after the count.
    val fetchMessages: suspend () -> List<PagingMessageItemWithoutThreadInfo> = {
        fetchThreadMessages(
            merged = merged,
            roomIds = roomIds,
            replyThreadId = replyThreadId,
            startingPoint = startingPoint,
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
            repository = repository,
        )
    }

    if (!withCount) {
        // A count of -1 means no count was taken for this page.
        return Triple(-1, offset, fetchMessages())
    }

    // The count is capped so large threads are not counted in full. For example, limit 20 gives
    // 1000 and limit 800 gives 1600.
    val countLimit = maxOf(1000, limit * 2)
    val count =
        if (!merged) {
            // The single-room count passes replyThreadId as roomId.
            repository.messageDao.countUnreadInRoom(
                roomId = replyThreadId,
                roomIds = roomIds,
                sortKey = startingPoint.getStartingPointKey(),
                sortTime = startingPoint.timelineId,
                hideDeletedMessages = hideDeletedMessages,
                countLimit = countLimit,
            )
        } else {
            traceMergedChatMessageDataAccessWithDefaults(
                operation = "reactive.countPagedThreadMessages",
                key = "$replyThreadId/${startingPoint.initialMessageKey}",
                roomIds = roomIds,
                hideDeletedMessages = hideDeletedMessages,
                limit = countLimit,
                describeResult = { it.describeCount() },
            ) {
                countThreadMessages(
                    repository = repository,
                    replyThreadId = replyThreadId,
                    roomIds = roomIds,
                    startingPoint = startingPoint,
                    hideDeletedMessages = hideDeletedMessages,
                    countLimit = countLimit,
                )
            }
        }

    // Result order is (count, offset, rows).
    return Triple(count, offset, fetchMessages())
}

private fun Int.describeCount(): String = "count=$this"
