/*
 * Serializable route for opening one chat, optionally at a given message id, with flags for
 * showing hidden events and for being opened from outside the app.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * Simple navigation param type for navigating to a conversation
 */
@Serializable
data class ConversationDestination(
    val chatId: String, val messageId: String? = null, val showHiddenEvents: Boolean = false,
    val openFromExternal: Boolean = false
) : NavigationRoute {
    /**
     * Every instance reports the shared inbox-conversation graph, whatever its fields hold.
     */
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
