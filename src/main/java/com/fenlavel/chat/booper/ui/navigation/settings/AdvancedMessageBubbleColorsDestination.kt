/*
 * Serializable route to the advanced message bubble colors screen in the settings graph; chatId is
 * optional and defaults to null.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class AdvancedMessageBubbleColorsDestination(
    val chatId: String? = null,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
