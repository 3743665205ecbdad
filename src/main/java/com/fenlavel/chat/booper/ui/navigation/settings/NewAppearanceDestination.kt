/*
 * A serializable route in the SETTINGS graph that carries one optional chatId, which stays null
 * when the caller passes no argument.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class NewAppearanceDestination(
    val chatId: String? = null,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
