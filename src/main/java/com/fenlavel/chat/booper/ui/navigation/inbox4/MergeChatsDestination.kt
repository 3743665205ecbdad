package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * The merge chats screen for a new merge, with no chat chosen yet (EditMeltaVikDestination opens
 * it for an existing chat).
 */
@Serializable
data object MergeChatsDestination : NavigationRoute {
    override val graph: NavigationGraph
        get() = NavigationGraph.INBOX_CONVERSATION
}
