/*
 * Partial row that carries only the preview id and a new state, so the DAO's partial updates
 * change just the state column.
 */
package app.inbox.db

import com.fenlavel.database.persistent.inboxactions.InboxActionState

data class ActionStateUpdate(
    val chatPreviewId: Int,
    val state: InboxActionState,
)
