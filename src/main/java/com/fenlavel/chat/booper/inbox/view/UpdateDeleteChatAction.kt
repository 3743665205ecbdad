/*
 * Shows the delete-chat action only when the preview has a non-blank chat id and the view model
 * reports that the room can be deleted.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

private suspend fun InboxPreview.updateDeleteChatAction(
    inboxViewModel: InboxViewModel,
    showDeleteChatAction: MutableState<Boolean>
) {
    // A null or blank chatId, such as " ", gives false without calling canDeleteChat.
    val canDeleteRoom = chatId?.takeIf { it.isNotBlank() }?.let { roomId ->
        inboxViewModel.canDeleteChat(roomId)
    } ?: false
    showDeleteChatAction.value = canDeleteRoom
}
