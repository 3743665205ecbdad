/*
 * Navigates to the conversation destination for a room's related chat id.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

internal fun navigateToRoom(navigate: (NavigationRoute) -> Unit, room: BeeperRoomEntity?) {
    // Kotlin's nullable toString turns a null room or a null id into the text "null".
    navigate(ConversationDestination(room?.relatedChatId.toString()))
}
