/*
 * Closed set of dialog states for the inbox screen; each dialog state carries only the data its
 * dialog needs, such as the chat ID or room it targets.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

sealed class InboxDialogState {
    class NoDialogState() : InboxDialogState()
    data class DeleteChatDialogState(val chatIdToDelete: Int) : InboxDialogState()
    data class ConfirmDeleteChat(
        val roomId: String,
        val canDeleteForEveryone: Boolean,
        val isMessageRequest: Boolean,
    ) : InboxDialogState()

    data class MergeChats(val chatIdToMergeWith: Int) : InboxDialogState()
    data object DialogsClosedState : InboxDialogState()
    data object PinnedLimitDialogState : InboxDialogState()
}
