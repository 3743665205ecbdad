package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

private class NavigateToRoomAction(
    private val onNavigate: (NavigationRoute) -> Unit,
    private val room: BeeperRoomEntity,
    private val messageId: String,
) {
    operator fun invoke() {
        // The chat id is passed as text in the first argument, so 3 becomes "3".
        onNavigate(ConversationDestination(room.relatedChatId.toString(), messageId))
    }
}
