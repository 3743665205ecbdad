/*
 * Opens the conversation linked to a room, positioned at a given message, or logs an error if that
 * room has no linked chat id. The room lookup runs on the core dispatcher, and navigation then
 * runs back in the caller's context.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import kotlinx.coroutines.withContext
import logging.Logger2

internal suspend fun openChatAtMessage(
    model: InboxAuxiliarySearchViewModel,
    roomId: String,
    originalId: String,
    navigate: (NavigationRoute) -> Unit,
) {
    // Look up the room on the core dispatcher
    withContext(CoroutineScopes.dispatcher) { model.roomsDao.getRoomEntity(roomId) }
        ?.relatedChatId
        ?.toString()
        ?.also { chatId -> navigate(ConversationDestination(chatId, originalId)) }
        ?: run {
            Logger2.tag("SearchViewModel")
            Logger2.error("Cannot open room $roomId at $originalId, no chatId found")
        }
}
