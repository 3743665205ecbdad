package com.fenlavel.conversation.ui

/**
 * Background task to cancel any typing indicator
 */
internal suspend fun ConversationViewModel.cancelTypingTask() {
    // Runs on the caller's dispatcher without switching threads.
    cancelTypingIndicator()
}
