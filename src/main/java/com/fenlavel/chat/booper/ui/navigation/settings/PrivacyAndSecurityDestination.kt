/*
 * A serializable data object route with no arguments; its graph is fixed to SETTINGS, so it cannot
 * report another graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object PrivacyAndSecurityDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
