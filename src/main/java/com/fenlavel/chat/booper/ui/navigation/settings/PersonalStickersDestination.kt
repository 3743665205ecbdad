/*
 * A serializable data object route carrying no arguments, whose graph property always returns
 * SETTINGS for navigation lookups.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object PersonalStickersDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
