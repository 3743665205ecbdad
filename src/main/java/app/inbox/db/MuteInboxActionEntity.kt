/*
 * Mute action row whose isMuted flag areNotificationsMuted reads back.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class MuteInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val isMuted: Boolean,
) : InboxActionEntity()
