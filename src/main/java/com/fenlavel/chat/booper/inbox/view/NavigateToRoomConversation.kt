/*
 * Opens a room's conversation by loading the stored room entity and navigating to its related
 * chat, with the list placed at position 0 and offset 0.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

internal suspend fun navigateToRoomConversation(
    inboxViewModel: InboxViewModel,
    roomId: String,
    navigate: (NavigationRoute, ListPosition?) -> Unit,
) {
    val room = inboxViewModel.getRoomDao().getRoomEntity(roomId = roomId)
    // If no entity exists for the id, or it has no related chat id, the function returns without
    // navigating or reporting an error.
    room?.relatedChatId?.toString()?.let { chatId ->
        navigate(
            ConversationDestination(chatId = chatId),
            ListPosition(position = 0, offset = 0),
        )
    }
}
