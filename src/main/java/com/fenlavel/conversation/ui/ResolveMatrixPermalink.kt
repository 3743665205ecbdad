/*
 * Handles a clicked matrix permalink. If the room is found locally with an unread count, it
 * preloads the chat, hands any preload result to the shared view model, and navigates to the
 * conversation at the linked message. Otherwise it logs the failure and shows a not-joined toast
 * on the main thread.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.route.LinkResult

private suspend fun ConversationViewModel.resolveMatrixPermalink(
    permalink: LinkResult.MatrixPermalink,
    navigate: (NavigationRoute) -> Unit
) {
    val room = roomStore.getRoomEntity(permalink.roomId)
    // A room missing from the store, or one with no unread count, is treated as not joined.
    if (room?.unreadCount != null) {
        Logger2.tag("onUrlClicked")
        Logger2.info("Resolved matrix room link, navigate")
        val roomPreloaded = preloadChatFromRoom(
            room,
            lazyEditHistory.value,
            burnAfterReadFeature = isBurnAfterReadFeatureEnabled.state.value
        )
        roomPreloaded?.let {
            sharedViewModel.navigationUpVersion(it)
        }

        navigate(
            ConversationDestination(
                chatKey = permalink.roomId,
                eventId = permalink.messageId
            )
        )
    } else {
        Logger2.tag("onUrlClicked")
        Logger2.info("Cannot resolve matrix room link, not joined?")
        withContext(Dispatchers.Main) {
            showRoomNotJoinedToast()
        }
    }
}
