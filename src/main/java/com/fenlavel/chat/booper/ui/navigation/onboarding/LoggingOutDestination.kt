/*
 * Serializable navigation route for the logging-out step, always placed in the onboarding graph.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object LoggingOutDestination: NavigationRoute {
    override fun graph(): NavigationGraph {
        return NavigationGraph.ONBOARDING
    }
}
