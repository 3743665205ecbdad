/*
 * Looks up a room by id and, if it is found, preloads its chat and passes it to onNavigate. It
 * then navigates to that room's conversation on the main thread.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun InboxAuxiliarySearchViewModel.openNewChatByRoomId(
    roomId: String,
    navigate: (NavigationRoute) -> Unit
) {
    val room = roomsDao.getRoomEntity(roomId)
    if (room != null) {
        val chat = room.preloadChatFromRoom(
            roomCache = roomCache,
            isMessageRoute = DataSavingModeFlowTransformer(filterFlow, 2).first() as Boolean
        )
        // A null preload result skips onNavigate, but navigation below still runs.
        if (chat != null) {
            onNavigate(chat)
        }
    }
    // Navigation happens on the main thread, even when the room was not found.
    withContext(Dispatchers.Main) {
        navigateToRoom(navigate, room)
    }
}
