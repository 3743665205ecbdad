/*
 * Sends the composer's current message through the hub view model's selection state and connects
 * two callbacks back to the view model: one navigates after the send, and the other stores the
 * returned chat list state.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chats.ChatListState

import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

internal class SendMessageAction(
    private val model: HubViewModel,
    private val state: MessageComposerStateHolder,
    private val navigate: (NavigationDestination) -> Unit,
) {
    suspend fun run() {
        model.selectionState.sendMessage(
            messageComposerStateHolder = state,
            voiceRecordingStateHolder = model.conversationRepository.createVoiceRecordingStateHolder("sharesheet", null),
            composerState = state.composerState.value,
            navigateCallback = { destination -> navigateAfterSend(model, navigate, destination) },
            refreshCallback = { id, chats -> updateChatsAndRefresh(model, id, chats) },
        )
    }

    companion object {
        private fun updateChatsAndRefresh(
            model: HubViewModel,
            id: Int,
            chats: ChatListState,
        ) {
            model.popoverState.value = chats
            model.clearInboxMode()
        }

        private fun navigateAfterSend(
            model: HubViewModel,
            navigate: (NavigationDestination) -> Unit,
            destination: NavigationDestination,
        ) {
            // Search is switched on first, so the search state is already set before the navigate
            // callback runs.
            model.setSearchActive(true)
            navigate(destination)
        }
    }
}
