/*
 * Archive action row for one chat preview, which the DAO looks up by chatPreviewId or roomId;
 * swiped defaults to false when callers leave it out.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class ArchiveInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val unpin: Boolean,
    val unarchive: Boolean,
    val atOrder: Long,
    val roomId: String,
    val eventId: String,
    val archiveMarksAsRead: Boolean,
    val swiped: Boolean = false,
) : InboxActionEntity()
