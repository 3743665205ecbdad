/*
 * Favorite action row whose isFavorite flag the DAO reads, lists and observes.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class SetFavoriteInboxActionEntity(
    override val chatPreviewId: Int,
    override val state: InboxActionState,
    override val updatedAt: Long,
    val isFavorite: Boolean,
) : InboxActionEntity()
