/*
 * Waits for a prefetched conversation view model and logs the wait.
 */
package com.fenlavel.chat.booper.shared

import com.fenlavel.conversation.ui.ChatPreloadMeta
import logging.Logger

private class PrefetchAwaitAndReport(
    private val toAwait: CvvmPrefetch,
    private val onPreloadResult: (ChatPreloadMeta?) -> Unit
) {
    suspend fun run() {
        val viewModel = toAwait.viewModel.await()
        Logger.tag("CVVM_INIT")
        Logger.i("Async CVVM re-use awaited")
        // Hands the callback the built UI state, or null when the prefetch produced no view model.
        onPreloadResult(viewModel?.buildUiState())
    }
}
