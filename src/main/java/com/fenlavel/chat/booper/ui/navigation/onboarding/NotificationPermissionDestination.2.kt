package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * Notification permission route, registered under the onboarding graph.
 */
@Serializable
data object NotificationPermissionDestination: NavigationRoute {
    override fun graph(): NavigationGraph {
        return NavigationGraph.ONBOARDING
    }
}
