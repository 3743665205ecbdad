/*
 * Looks up the room stored under name, preloads its chat and reports it through onNavigate, then
 * navigates to the room on the main thread.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun startNewGroupChat(
    name: String,
    viewModel: InboxAuxiliarySearchViewModel,
    navigate: (NavigationRoute) -> Unit
) {
    val room = viewModel.roomsDao.getRoomEntity(name)
    if (room != null) {
        val cache = viewModel.roomCache
        // first() suspends until the transformed filter flow emits, and that value picks
        // isMessageRoute.
        val policy = DataSavingModeFlowTransformer(viewModel.filterFlow, 2).first() as Boolean
        // When preloading yields no chat, onNavigate is skipped.
        room.preloadChatFromRoom(
            roomCache = cache,
            isMessageRoute = policy
        )?.let { chat -> viewModel.onNavigate(chat) }
    }
    // Navigation runs on the main thread whether or not the room was found.
    withContext(Dispatchers.Main) {
        openCreatedRoom(navigate, room)
    }
}
