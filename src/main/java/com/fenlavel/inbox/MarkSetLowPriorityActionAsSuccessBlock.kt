/*
 * Marks a chat's low-priority action SUCCESSFUL when its stored row is still pending or blocked.
 * The read and the write are separate DAO calls with no transaction here.
 */
package com.fenlavel.inbox

import app.inbox.db.ActionStateUpdate
import com.fenlavel.database.persistent.inboxactions.InboxActionState

internal class MarkSetLowPriorityActionAsSuccessBlock(
    private val repository: InboxActionRepository,
    private val chatId: Int
) {
    suspend operator fun invoke() {
        val lowPriorityEntity = repository.inboxActionDao.getLowPriorityAction(chatId)
        // The stored low-priority row decides the write; when there is none, no state is
        // recorded.
        if (lowPriorityEntity?.state != null && lowPriorityEntity.isPendingOrBlocked) {
            // Only the state field changes, and the update is keyed by the chat id passed to the
            // constructor.
            repository.inboxActionDao.updateLowPriorityActionState(
                ActionStateUpdate(
                    chatPreviewId = chatId,
                    state = InboxActionState.SUCCESSFUL
                )
            )
        }
    }
}
