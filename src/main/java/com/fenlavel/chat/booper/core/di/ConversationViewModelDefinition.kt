package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationViewModel
import org.koin.core.definition.Definition

/**
 * Creates the conversation's view model in the form the shared view model builds it: from the
 * chat id, then, optionally, the chat's preload metadata (its sending room) and whether hidden
 * events are shown; the SDK is the container's.
 */
val conversationViewModelDefinition: Definition<ConversationViewModel> = { params ->
    ConversationViewModel(
        chatId = params[0],
        preloadFeatureMeta = params.getOrNull<ChatPreloadMeta>(),
        beeperSdkProvider = { get<BeeperSdk>() },
        initialShowHiddenEvents = params.getOrNull<Boolean>() ?: false,
    )
}
