/*
 * Resolves a room id through the view model's preferences and navigates to a chat route built from
 * the result.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.core.nav.Route

/** See [StartNewChatRouteLookup]; same shape, group-flow variant. */
internal class StartNewGroupRouteLookup(
    private val viewModel: SearchViewModelImpl,
    private val roomId: String,
    private val navigate: (Route) -> Unit,
) {
    suspend fun run() {
        val resolved = viewModel.preferences.resolveRoomId(roomId)
        // The string template turns the resolved value into the route's text id, whatever type
        // resolveRoomId returns.
        navigate(Route.ChatRoute("$resolved", null))
    }
}
