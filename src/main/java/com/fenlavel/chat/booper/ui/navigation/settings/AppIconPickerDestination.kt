/*
 * Serializable singleton route that opens the app icon picker inside the settings graph. It
 * carries no arguments.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object AppIconPickerDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
