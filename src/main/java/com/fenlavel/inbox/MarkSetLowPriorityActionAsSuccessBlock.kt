package com.fenlavel.inbox

import app.inbox.db.ActionStateUpdate
import com.fenlavel.database.persistent.inboxactions.InboxActionState

internal class MarkSetLowPriorityActionAsSuccessBlock(
    private val repository: InboxActionRepository,
    private val chatId: Int
) {
    suspend operator fun invoke() {
        val markAsReadEntity = repository.inboxActionDao.deleteMarkAsReadEntity(chatId)
        // The row returned by the delete decides the write; when none comes back, no state is
        // recorded.
        if (markAsReadEntity?.state != null && markAsReadEntity.isPendingOrBlocked) {
            repository.inboxActionDao.replaceActionState(
                ActionStateUpdate(
                    chatId = chatId,
                    state = InboxActionState.SUCCESSFUL
                )
            )
        }
    }
}
