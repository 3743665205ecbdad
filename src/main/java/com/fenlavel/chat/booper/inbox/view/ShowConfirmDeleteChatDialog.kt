/*
 * Opens the delete-chat confirmation dialog for a room by writing a ConfirmDeleteChat state,
 * carrying the preview's favorite flag, into the view model's dialog state.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialogState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

private suspend fun InboxPreview.showConfirmDeleteChatDialog(
    inboxViewModel: InboxViewModel,
    roomId: String
) {
    val (isDmRoom, pendingInviteAction) = inboxViewModel.getDeleteChatCapabilities(roomId)
    // If neither capability is present, no dialog is shown and the dialog state stays unchanged.
    if (!isDmRoom && !pendingInviteAction) {
        return
    }

    inboxViewModel.dialogState.value = InboxDialogState.ConfirmDeleteChat(
        roomId = roomId,
        isDmRoom = pendingInviteAction,
        isFavorite = isFavorite
    )
}
