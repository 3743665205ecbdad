package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

/**
 * Whether this route shows the chat: only a conversation or a conversation search for that chat
 * matches; any other route never does.
 */
fun NavigationRoute.isCurrentChat(chatId: String): Boolean =
    when (this) {
        is ConversationDestination -> this.chatId == chatId
        is ConversationSearchDestination -> this.chatId == chatId
        else -> false
    }
