/*
 * A single-instance serializable route with no fields, whose graph property is fixed to
 * NavigationGraph.SETTINGS in every case.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object LabsDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
