package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Background task to send an edit for the given message
 */
internal suspend fun ConversationViewModel.sendEditTask(message: MessageEntity, state: MessageComposerState) {
    // The view model's composerStateHolder is passed along with the given state.
    localEchoRepository.sendEdit(message, composerStateHolder, state)
}
