/*
 * Suspending pass-through that asks the preview repository to refresh one chat's preview by its
 * numeric id.
 */
package com.fenlavel.chat.booper.inbox.usecase

import com.fenlavel.inbox.ChatPreviewRepository

suspend fun refreshChatPreview(repository: ChatPreviewRepository, chatId: Int) {
    repository.refreshChatPreview(chatId)
}
