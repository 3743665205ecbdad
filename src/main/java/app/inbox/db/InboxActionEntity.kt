/*
 * Shared base of the action rows: from each row's state and updatedAt it derives pending and
 * expiry checks. For example, updatedAt 1000 is expired once the clock passes 21000 ms.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

sealed class InboxActionEntity {
    abstract val chatPreviewId: Int
    abstract val state: InboxActionState
    abstract val updatedAt: Long

    val isPendingOrBlocked: Boolean
        get() = state == InboxActionState.PENDING || state == InboxActionState.BLOCKED

    // Expires 20 seconds after the last update
    val isExpired: Boolean
        get() = System.currentTimeMillis() > updatedAt + 20000
}
