/*
 * Unschedules a message by clearing it from the selection's scheduled state and unmarking it in
 * the database. It then announces the change to listeners, cancels the pending scheduled-send work
 * and refreshes the room's chat preview.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.MessageEntity
import logging.Logger2

suspend fun ConversationViewModel.cancelScheduling(it: MessageEntity) {
    Logger2.d("Cancelling scheduled message for '${it.originalId}'")

    selectedMessages.cancelScheduled(it.originalId)

    messageDao.unscheduleMessage(it.id)

    // Reported as a Redaction change rather than a Message2 update.
    ChangeDelegateRegistry.notifyChange(
        Change2.Room.Messages.Redaction(
            roomId = it.roomId,
            originalId = it.originalId,
        ),
    )

    WorkRequests.ProcessScheduledMessage.cancelScheduling(
        appContext = application,
        pushManager = pushManager,
        originalId = it.originalId,
    )

    chatPreviewRepository.updateChatPreview(roomRowId = it.roomId)
}
