/*
 * Hands the room ids flagged low priority in a save result to the low-priority action worker's
 * scheduler, stamped with the current time.
 */
package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import com.fenlavel.chat.booper.conversation.LowPriorityActionWorker

fun enqueueLowPriorityActions(
    application: Application,
    result: MeltaVikSaveUseCase.PersistResult
) {
    // An empty id list schedules nothing, so no worker is queued.
    if (result.lowPriorityRoomIds.isNotEmpty()) {
        LowPriorityActionWorker.Scheduler.enqueue(
            context = application,
            chatId = result.chatId,
            updatedAt = System.currentTimeMillis(),
            roomIds = result.lowPriorityRoomIds
        )
    }
}
