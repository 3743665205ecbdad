/*
 * Pin action row whose isPinned flag the DAO's isPinned query returns.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class PinInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val isPinned: Boolean,
) : InboxActionEntity()
