/*
 * Awaits a prefetched conversation view model, clears it if one arrived, then logs a warning.
 */
package com.fenlavel.chat.booper.shared

import logging.Logger

private class ClearMismatchedCvvm(
    private val existingAsync: CvvmPrefetch
) {
    suspend fun run() {
        existingAsync.viewModel.await()?.onCleared()
        Logger.tag("CVVM_INIT")
        Logger.w("Async CVVM re-use mismatch cleared")
    }
}
