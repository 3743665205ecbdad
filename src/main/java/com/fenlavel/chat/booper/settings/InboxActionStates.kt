/*
 * Exposes one fixed read-only set holding the four inbox action states PENDING, SUCCESSFUL, FAILED
 * and BLOCKED.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.inboxactions.InboxActionState

object InboxActionStates {
    val inboxActionStates: Set<InboxActionState> = setOf(
        InboxActionState.PENDING,
        InboxActionState.SUCCESSFUL,
        InboxActionState.FAILED,
        InboxActionState.BLOCKED,
    )
}
