/*
 * Route to the label icons list in the settings graph. It takes no arguments, and as a data object
 * it has one instance.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object AllLabelIconsDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
