/*
 * Moves the selected messages found for previouslyScheduledTimestamp onto the new send-later
 * settings. It follows the same reschedule, notify and refresh-preview sequence as the
 * cancelled-by-reply batch.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.conversation.ui.components.SendLaterSettings
import logging.Logger2

suspend fun ConversationViewModel.batchRescheduleForTimestamp(
    previouslyScheduledTimestamp: Long,
    newSettings: SendLaterSettings,
) {
    val messages =
        messageDao.getScheduledMessagesForTimestamp(
            selectedIds,
            previouslyScheduledTimestamp,
        )

    Logger2.d("Found ${messages.size} to batch-reschedule")

    messages.forEach {
        rescheduleMessage(
            messageId = it.id,
            originalId = it.originalId,
            timestamp = newSettings.sendLaterTimestamp,
            sendIfNoReplies = newSettings.sendIfNoReply,
        )
    }

    // Notification runs after every reschedule, so listeners get one batch; toSet() collapses
    // duplicate room and originalId pairs.
    ChangeDelegateRegistry.notifyAll(
        messages.map {
            Change2.Room.Messages.Message2(
                roomId = it.roomId,
                originalId = it.originalId,
            )
        }.toSet(),
    )

    // With no matching messages, notifyAll still receives an empty set and no preview is
    // refreshed.
    messages.map { it.roomId }.distinct().forEach { roomId ->
        chatPreviewRepository.updateChatPreview(roomRowId = roomId)
    }
}
