/*
 * Low-priority action row whose isLowPriority flag areNotificationsPaused returns for the preview.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class SetLowPriorityInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val isLowPriority: Boolean,
) : InboxActionEntity()
