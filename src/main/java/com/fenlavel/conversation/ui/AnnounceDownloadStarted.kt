/*
 * Shows the download-started toast from suspend code, switching to the main dispatcher first.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ConversationViewModel.announceDownloadStarted() {
    withContext(Dispatchers.Main) {
        showDownloadStartedToast()
    }
}
