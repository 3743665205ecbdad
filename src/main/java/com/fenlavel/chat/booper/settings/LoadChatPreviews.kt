/*
 * Suspending wrapper that triggers the chat preview repository's loadChatPreviews.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.inbox.ChatPreviewRepository

suspend fun loadChatPreviews(repository: ChatPreviewRepository) {
    repository.loadChatPreviews()
}
