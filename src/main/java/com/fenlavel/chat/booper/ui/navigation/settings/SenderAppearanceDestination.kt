/*
 * Serializable navigation route that carries a chat ID and a sender ID and belongs to the settings
 * graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class SenderAppearanceDestination(
    val chatId: String,
    val senderId: String,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
