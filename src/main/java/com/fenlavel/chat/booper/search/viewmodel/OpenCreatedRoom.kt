/*
 * Navigates to the conversation screen for the room's relatedChatId, converted to a string route
 * argument.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

fun openCreatedRoom(
    navigate: (NavigationRoute) -> Unit,
    room: BeeperRoomEntity?
) {
    navigate(ConversationDestination(chatId = room?.relatedChatId.toString()))
}
