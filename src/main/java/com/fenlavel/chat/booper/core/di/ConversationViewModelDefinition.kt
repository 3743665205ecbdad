package com.fenlavel.chat.booper.core.di

import com.fenlavel.conversation.ui.ConversationViewModel
import org.koin.core.definition.Definition

/**
 * Creates the conversation's view model from its parameters: the chat id, the room id it opens
 * and, optionally, whether hidden events are shown.
 */
val conversationViewModelDefinition: Definition<ConversationViewModel> = { params ->
    ConversationViewModel(params[0], params[1], params.getOrNull<Boolean>() ?: false)
}
