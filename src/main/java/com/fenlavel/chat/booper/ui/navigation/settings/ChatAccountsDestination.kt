/*
 * Route to chat account management in the settings graph. Its three arguments are serialized with
 * the route, and each has a default (NONE, null, null), so ChatAccountsDestination() is valid.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data class ChatAccountsDestination(
    val entryAction: ChatAccountManagementEntryAction = ChatAccountManagementEntryAction.NONE,
    val manageBridgeKey: String? = null,
    val manageAccountId: String? = null,
) : NavigationRoute {

    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
