package com.fenlavel.conversation.ui

import app.chats.ChatMetaInfo

internal class OneshotLoadedHandler(private val viewModel: ConversationViewModel) {

    suspend operator fun invoke(chatMeta: ChatMetaInfo) {
        // Set that info into composerStateHolder as well
        viewModel.composerStateHolder.run {
            commandRegistry = chatMeta
            // Runs after commandRegistry is assigned, so the manager sees the new meta.
            updateCommandManager()
        }

        // With zero or one room the outgoing id becomes the title state. With more rooms, the
        // title keeps its value.
        if (viewModel.roomsState.value.size <= 1) {
            // Only update destination if there is just a single room.
            qs.a_2.a.a("Updated desired sending room to ${chatMeta.outgoingRoomId}")
            viewModel.activeRoomIdState.value = chatMeta.outgoingRoomId
        }
    }
}
