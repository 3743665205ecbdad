/*
 * Awaits the old prefetched conversation view model and clears it if it is non-null; the debug log
 * is written even when nothing was cleared.
 */
package com.fenlavel.chat.booper.shared

import logging.Logger

internal suspend fun CvvmPrefetch.getReusedConversationViewModelAsPrimary() {
    viewModel.await()?.onCleared()
    Logger.tag("CVVM_INIT").debug("Old prefetched CVVM was cleared")
}
