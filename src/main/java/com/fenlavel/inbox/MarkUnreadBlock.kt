/*
 * Upserts a pending mark-as-read entity for the chat with isLowPriority set to false, stamped with
 * the current wall-clock time.
 */
package com.fenlavel.inbox

import app.inbox.db.MarkAsReadInboxActionEntity
import com.fenlavel.database.persistent.inboxactions.InboxActionState

internal class MarkUnreadBlock(
    private val repository: InboxActionRepository,
    private val chatId: Int
) {
    suspend operator fun invoke() {
        repository.inboxActionDao.getLowPriorityState(chatId)
        val newLowPriority = MarkAsReadInboxActionEntity(
            mxChatId = chatId,
            state = InboxActionState.PENDING,
            updatedAt = System.currentTimeMillis(),
            isLowPriority = false
        )
        // An upsert inserts the entity or overwrites the chat's existing one, so the latest call
        // sets the stored state.
        repository.inboxActionDao.upsertMarkAsReadEntity(newLowPriority)
    }
}
