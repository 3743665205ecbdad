package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * Serializable singleton, so the route needs no arguments.
 */
@Serializable
data object EnterRecoveryCodeDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.ONBOARDING
}
