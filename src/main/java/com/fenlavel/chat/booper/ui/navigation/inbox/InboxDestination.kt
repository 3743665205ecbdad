package com.fenlavel.chat.booper.ui.navigation.inbox

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * Navigation destination/param data class for inbox conversations screen
 */
@Serializable
data class InboxDestination(
    val highlights: List<String>? = null,
    val openSearch: Boolean = false,
    val openStartNewChat: Boolean = false,
    val forwarded: String? = null,
    val navigateBackOnDismiss: Boolean = false,
) : NavigationRoute {
    /** The navigation graph of the destination. */
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION

    /**
     * Declared empty so that extension functions and properties can be written against
     * InboxDestination.Companion, which needs this declaration to exist.
     */
    companion object
}
