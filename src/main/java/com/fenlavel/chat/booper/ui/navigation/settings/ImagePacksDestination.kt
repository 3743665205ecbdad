/*
 * A serializable data object route that carries no arguments and is assigned to the SETTINGS
 * navigation graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object ImagePacksDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
