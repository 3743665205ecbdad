/*
 * Serializable singleton route for the appearance screen, registered under the settings graph. It
 * carries no arguments.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object AppearanceDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
