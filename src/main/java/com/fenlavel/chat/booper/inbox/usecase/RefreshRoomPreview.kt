/*
 * Suspending pass-through that forwards a room id to the repository's updateChatPreview rather
 * than refreshChatPreview.
 */
package com.fenlavel.chat.booper.inbox.usecase

import com.fenlavel.inbox.ChatPreviewRepository

suspend fun refreshRoomPreview(repository: ChatPreviewRepository, roomId: String) {
    repository.updateChatPreview(roomId)
}
