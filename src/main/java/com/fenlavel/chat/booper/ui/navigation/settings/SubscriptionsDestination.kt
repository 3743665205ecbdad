/*
 * Serializable, argument-free navigation route that is a single data object assigned to the
 * settings graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object SubscriptionsDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
