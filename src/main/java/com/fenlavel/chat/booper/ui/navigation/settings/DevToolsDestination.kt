/*
 * A serializable singleton route with no arguments, whose graph property always reports
 * NavigationGraph.SETTINGS to its callers.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object DevToolsDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
