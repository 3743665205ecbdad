/*
 * Marks a chat's pin-order action SUCCESSFUL when its stored row is still pending or blocked. The
 * read and the write both run inside one logged transaction on the repository's database.
 */
package com.fenlavel.inbox

import app.inbox.db.ActionStateUpdate
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.CoroutineScope

internal class MarkPinOrderActionAsSuccessScope(
    private val repository: InboxActionRepository,
    private val chatId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Putting the check and the update in one transaction stops another writer from changing
        // the row between them.
        withTransactionLogged(repository.database, "InboxActionRepository.markPinOrderActionAsSuccess") {
            val pinOrderActionEntity = repository.inboxActionDao.getPinOrderAction(chatId)
            if (pinOrderActionEntity?.state != null && pinOrderActionEntity.isPendingOrBlocked) {
                repository.inboxActionDao.updatePinOrderActionState(
                    ActionStateUpdate(
                        chatPreviewId = chatId,
                        state = InboxActionState.SUCCESSFUL
                    )
                )
            }
        }
    }
}
