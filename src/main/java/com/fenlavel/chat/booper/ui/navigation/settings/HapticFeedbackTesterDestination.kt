/*
 * An argument-free serializable route; as a data object it has exactly one instance, and its graph
 * is always SETTINGS.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object HapticFeedbackTesterDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
