package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Belongs to the inbox-conversation graph whatever the chat.
 */
@Serializable
data class ConversationSearchDestination(
    val chatId: String,
    val allowLocationSearch: Boolean,
) : NavigationRoute {
    // Serialized, but not part of equals/hashCode/toString.
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
