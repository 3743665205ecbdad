/*
 * An argument-free serializable route object that has one shared instance and sits in the SETTINGS
 * navigation graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object PreferencesDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
