/*
 * Pin order action row; pinOrder may be null, and the DAO stores it as given.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class PinOrderInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val pinOrder: String?,
) : InboxActionEntity()
