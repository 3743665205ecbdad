/*
 * A serializable route object without arguments; equality and toString come from the data object,
 * and its graph is SETTINGS.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object MaterialColorSchemeDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
