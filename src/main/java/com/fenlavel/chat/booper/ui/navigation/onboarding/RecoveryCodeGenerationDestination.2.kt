package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable data class RecoveryCodeGenerationDestination(
    val email: String?,
    val forced: Boolean = false,
) : NavigationRoute {
    /**
     * Kept out of the constructor, so equality depends only on email and forced.
     */
    private val graph: NavigationGraph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}
