/*
 * A serializable singleton route with no arguments; every reference is the same instance, and its
 * graph is NavigationGraph.SETTINGS.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object NotificationKeywordsDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
