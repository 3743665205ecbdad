package com.fenlavel.chat.booper.ui.navigation.conversation

import com.fenlavel.conversation.ui.ChatPreloadMeta

/** Told when a prefetched conversation's view model is ready, with the chat's preload metadata. */
fun interface OpenConversationCallback {
    operator fun invoke(preloadMeta: ChatPreloadMeta?)
}
