package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import logging.Logger

/**
 * A null room or a null relatedChatId only logs, and nothing is navigated to.
 */
public suspend fun addMembersToRoomNavigate(
    room: BeeperRoomEntity?,
    navigate: (NavigationRoute) -> Unit,
    roomId: String
) {
    if (room?.relatedChatId != null) {
        // The route id is relatedChatId as text, e.g. 3 becomes "3".
        val routeId = room.relatedChatId.toString()
        navigate(ConversationDestination(routeId))
    } else {
        Logger.tag("InboxViewModel")
        Logger.debug("Invite succeeded but relatedChatId is null for room=$roomId")
    }
}
