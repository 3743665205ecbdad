package com.fenlavel.chat.booper.conversation

internal suspend fun deferredWorkPinCleanups(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    // Each unmerge cleanup is enqueued separately; an empty list enqueues nothing.
    for (cleanup in deferredWork.pinUnmergeCleanups) {
        PinActionWorker.PinActionScheduler.enqueue(
            processor.getContext(),
            cleanup.chatId,
            cleanup.updatedAt,
            cleanup.roomIds,
        )
    }
}
