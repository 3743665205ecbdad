/*
 * A serializable onboarding navigation route carrying a lead token, request id and optional email,
 * with graph() returning its ONBOARDING graph property.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable data class PickUsernameViaBeeperServicesDestination(
    val leadToken: String,
    val email: String?,
    val requestId: String,
    val usernameSuggestions: List<String> = emptyList(),
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}
