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
    repository.messageDao.findMessagesAfter(
        countLimit = countLimit,
        replyThreadId = replyThreadId,
        sortKey = startingPoint.getStartingPointKey(),
        roomIds = roomIds,
        hideDeletedMessages = hideDeletedMessages,
    )
