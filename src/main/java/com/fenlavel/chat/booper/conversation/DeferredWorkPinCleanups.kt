/*
 * Enqueues one pin action job for each pending pin unmerge cleanup, passing its chat id, update
 * time and room ids.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import org.koin.core.component.get

internal suspend fun deferredWorkPinCleanups(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    for (cleanup in deferredWork.pinUnmergeCleanups) {
        PinActionWorker.PinActionScheduler.enqueue(
            processor.get<Application>(),
            cleanup.chatId,
            cleanup.updatedAt,
            cleanup.roomIds,
        )
    }
}
