/*
 * Serializable route for the user profile screen in the settings graph. It takes no arguments and
 * is a single data object instance.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object UserProfileDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
