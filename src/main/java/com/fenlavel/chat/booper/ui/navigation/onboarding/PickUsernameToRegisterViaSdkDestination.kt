/*
 * A serializable navigation route carrying an optional email, possibly null; both the graph
 * property and graph() report the ONBOARDING graph.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable data class PickUsernameToRegisterViaSdkDestination(
    val email: String?,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}
