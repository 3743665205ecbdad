/*
 * Route to the verification emoji list in the settings graph. It is a serializable data object, so
 * one instance serves every navigation.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object AllVerificationEmojisDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
