/*
 * A serializable SETTINGS-graph route with four optional string arguments, messageId, roomId,
 * chatId and email; each stays null unless the caller supplies it, so any combination can be sent.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class ReportBugDestination(
    val messageId: String? = null,
    val roomId: String? = null,
    val chatId: String? = null,
    val email: String? = null,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
