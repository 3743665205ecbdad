package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.core.nav.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the route lookup for a newly started chat on the main dispatcher.
 */
internal class StartNewChatLookup(
    private val viewModel: SearchViewModelImpl,
    private val navigate: (Route) -> Unit,
) {
    suspend operator fun invoke(roomId: String) {
        // The lookup and navigate both run on the main dispatcher, and the caller suspends until
        // navigation returns.
        withContext(Dispatchers.Main) {
            StartNewChatRouteLookup(viewModel, roomId, navigate).run()
        }
    }
}
