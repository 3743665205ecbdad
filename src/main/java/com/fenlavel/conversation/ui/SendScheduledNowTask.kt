/*
 * Sends a scheduled message at once: marks it pending with a new sort key, removes its scheduled
 * record and queued work, resends it, then refreshes the room preview.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.database.persistent.messages.MessageEntity
import logging.Logger2

/**
 * Cancel existing scheduled message and send it immediately
 */
internal suspend fun ConversationViewModel.sendScheduledNowTask(message: MessageEntity) {
    Logger2.log("Cancelling scheduled message for '${message.originalId}' in order to send immediately")

    // The sort key is one more than the value returned when deleting the room's draft (for
    // example, 41 becomes 42). When that value is null, a fixed key is used.
    val sortKey = messageDao.deleteDraftFor(message.roomId)?.let { it + 1L } ?: 2305843009213693952L

    messageDao.updateThreadCounts(
        pendingMessageOriginalId = message.originalId,
        state = "PENDING",
        uiTimestamp = System.currentTimeMillis(),
        sortKey = sortKey,
    )
    scheduledMessageDao.deleteById(message.id)

    WorkRequests.ProcessScheduledMessage.cancelScheduling(application, pushManager, message.originalId)

    messageRepository.resendMessage(message)

    chatPreviewRepository.refreshPreview(roomId = message.roomId)
}
