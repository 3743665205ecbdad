/*
 * Waits for the prefetched conversation view model, then clears it unless the awaited value is
 * null.
 */
package com.fenlavel.chat.booper.shared

internal suspend fun CvvmPrefetch.clearConversationViewModel() {
    viewModel.await()?.onCleared()
}
