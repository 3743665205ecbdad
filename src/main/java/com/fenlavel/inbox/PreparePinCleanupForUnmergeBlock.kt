/*
 * Queues two pending actions that share the caller's updatedAt. One unpins the chat and the other
 * carries the given pin order, which may be null.
 */
package com.fenlavel.inbox

import app.inbox.db.PinInboxActionEntity
import app.inbox.db.PinOrderInboxActionEntity
import com.fenlavel.database.persistent.inboxactions.InboxActionState

internal class PreparePinCleanupForUnmergeBlock(
    private val repository: InboxActionRepository,
    private val chatId: Int,
    private val updatedAt: Long,
    private val updatedOrder: String?
) {
    suspend operator fun invoke() {
        // Writing the row as PENDING lets the mark-as-success blocks promote it later.
        repository.inboxActionDao.upsertPinAction(
            PinInboxActionEntity(
                chatPreviewId = chatId,
                state = InboxActionState.PENDING,
                updatedAt = updatedAt,
                isPinned = false
            )
        )
        // The two upserts run one after the other with no transaction, so the pin row stays
        // written even if this call fails.
        repository.inboxActionDao.upsertPinOrderAction(
            PinOrderInboxActionEntity(
                chatPreviewId = Int.MAX_VALUE,
                state = InboxActionState.PENDING,
                updatedAt = updatedAt,
                pinOrder = updatedOrder
            )
        )
    }
}
