/*
 * Reschedules the selected messages that were cancelled by a reply to the new send-later time and
 * reply condition. It then notifies listeners once with a deduplicated set of message changes and
 * refreshes each affected room's chat preview.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.conversation.ui.components.SendLaterSettings
import logging.Logger2

suspend fun ConversationViewModel.batchRescheduleForCancelledByReply(newSettings: SendLaterSettings) {
    val messages = messageDao.getCancelledByReplyMessages(selectedIds)

    Logger2.d("Found ${messages.size} to batch-reschedule")

    messages.forEach {
        rescheduleMessage(
            messageId = it.id,
            originalId = it.originalId,
            timestamp = newSettings.sendLaterTimestamp,
            sendIfNoReplies = newSettings.sendIfNoReply,
        )
    }

    ChangeDelegateRegistry.notifyAll(
        messages.map {
            Change2.Room.Messages.Message2(
                roomId = it.roomId,
                originalId = it.originalId,
            )
        }.toSet(),
    )

    // distinct() means a room holding several rescheduled messages has its preview rebuilt only
    // once.
    messages.map { it.roomId }.distinct().forEach { roomId ->
        chatPreviewRepository.updateChatPreview(roomRowId = roomId)
    }
}
