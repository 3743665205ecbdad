package com.fenlavel.messages

/** Counts thread messages from the starting point, up to countLimit. */
internal suspend fun countThreadMessages(
    repository: MessageRepository,
    replyThreadId: String,
    roomIds: List<String>,
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    hideDeletedMessages: Boolean,
    countLimit: Int,
): Int =
    repository.messageDao.countThreadMessages(
        limit = countLimit,
        replyThreadId = replyThreadId,
        probe = startingPoint.getStartingPointKey(),
        roomIds = roomIds,
        hideDeletedMessages = hideDeletedMessages,
        timelineId = null,
    )
