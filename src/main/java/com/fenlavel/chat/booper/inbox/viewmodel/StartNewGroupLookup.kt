/*
 * Runs the group route lookup on the main dispatcher and suspends the caller until navigate has
 * been called.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.core.nav.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartNewGroupLookup(
    private val viewModel: SearchViewModelImpl,
    private val navigate: (Route) -> Unit,
) {
    suspend operator fun invoke(roomId: String) {
        // Switching to Main means navigate is invoked on the main thread, whatever dispatcher the
        // caller was on.
        withContext(Dispatchers.Main) {
            StartNewGroupRouteLookup(viewModel, roomId, navigate).run()
        }
    }
}
