package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

/**
 * A data object has one instance and carries no route arguments.
 */
@Serializable data object SigningInDestination : NavigationRoute {
    private val graph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}
