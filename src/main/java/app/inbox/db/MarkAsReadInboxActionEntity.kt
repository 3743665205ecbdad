/*
 * Mark-as-read action row that stores whether the preview should be marked read.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class MarkAsReadInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val markRead: Boolean,
) : InboxActionEntity()
