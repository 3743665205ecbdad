/*
 * Serializable route carrying an Int chatId that implements NavigationRoute directly and always
 * reports the INBOX_CONVERSATION graph.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class EditMeltaVikDestination(
    val chatId: Int,
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
