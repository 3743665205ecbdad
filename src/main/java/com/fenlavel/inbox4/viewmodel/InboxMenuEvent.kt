/*
 * Inbox menu events: a chosen InboxSpace, or one of three argument-free actions grouped under
 * InboxMenuAction.
 */
package com.fenlavel.inbox4.viewmodel

sealed interface InboxMenuEvent {
    data class SpaceSelected(
        val space: InboxSpace,
    ) : InboxMenuEvent

    sealed interface InboxMenuAction : InboxMenuEvent {
        data object More : InboxMenuAction
        data object AddAccounts : InboxMenuAction
        data object Settings : InboxMenuAction
    }
}
