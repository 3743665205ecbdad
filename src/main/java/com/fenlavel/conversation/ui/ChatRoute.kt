package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

/**
 * The places the chat details open, as routes of the inbox-conversation graph: a search in the
 * chat and a message in it are the conversation search and the conversation opened at that
 * message; the chat's settings, media and pinned messages are routes of their own.
 */
object ChatRoute {

    data class Settings(val chatId: String, val permissions: ChatPermissions) : NavigationRoute {
        override val graph: NavigationGraph get() = NavigationGraph.INBOX_CONVERSATION
    }

    data class Media(val chatId: String) : NavigationRoute {
        override val graph: NavigationGraph get() = NavigationGraph.INBOX_CONVERSATION
    }

    data class PinnedMessages(val chatId: String) : NavigationRoute {
        override val graph: NavigationGraph get() = NavigationGraph.INBOX_CONVERSATION
    }

    /** Search in the chat; the search covers the whole chat, whichever of its rooms was open. */
    fun Search(chatId: String, roomId: String): NavigationRoute =
        ConversationSearchDestination(chatId, allowLocationSearch = false)

    /** The chat opened at the message [eventId]. */
    fun Message(chatId: String, eventId: String): NavigationRoute =
        ConversationDestination(chatId, messageId = eventId)
}
