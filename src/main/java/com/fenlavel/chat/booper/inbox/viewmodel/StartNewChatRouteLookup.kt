package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.core.nav.Route

/**
 * Looks up the given room id and navigates to the chat route built from the
 * lookup result.
 */
internal class StartNewChatRouteLookup(
    private val viewModel: SearchViewModelImpl,
    private val roomId: String,
    private val navigate: (Route) -> Unit,
) {
    /**
     * Resolves before navigating, so the route carries the resolved id rather than the raw roomId.
     */
    suspend fun run() {
        val resolved = viewModel.preferences.resolveRoomId(roomId)
        navigate(Route.ChatRoute("$resolved", null))
    }
}
