/*
 * Marks a chat's pin action SUCCESSFUL, but only if its stored row exists, has a state and is
 * still pending or blocked. In every other case nothing is written.
 */
package com.fenlavel.inbox

import app.inbox.db.ActionStateUpdate
import com.fenlavel.database.persistent.inboxactions.InboxActionState

internal class MarkPinActionAsSuccessBlock(
    private val repository: InboxActionRepository,
    private val chatId: Int
) {
    suspend operator fun invoke() {
        val pinActionEntity = repository.inboxActionDao.getPinAction(chatId)
        // The null-safe check skips chats with no pin row.
        if (pinActionEntity?.state != null && pinActionEntity.isPendingOrBlocked) {
            repository.inboxActionDao.updatePinActionState(
                ActionStateUpdate(
                    chatPreviewId = chatId,
                    state = InboxActionState.SUCCESSFUL
                )
            )
        }
    }
}
