package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.SendLaterGroupHeader
import com.fenlavel.conversation.ui.components.message.SendLaterGroupListener
import com.fenlavel.conversation.ui.components.message.SendLaterScheduledState
import com.fenlavel.database.persistent.messages.MessageEntity
import qs.a_2

suspend fun ConversationViewModel.batchActionForScheduledSendHeader(header: SendLaterGroupListener, action: suspend (MessageEntity) -> Unit) {
    // Scheduled-state headers match selected ids with that send time; group headers take every
    // selected message.
    val messagesToUpdate = when (header) {
        is SendLaterScheduledState -> messageDao.getMessagesByIdsAndSendTime(selectedIds, header.value)
        is SendLaterGroupHeader -> messageDao.getMessagesByIds(selectedIds)
    }
    // An empty result only logs, then returns before any action or preview reload.
    if (messagesToUpdate.isEmpty()) {
        a_2.m("ConversationVM")
        a_2.c("No messages found for scheduled message batch action on $header!")
        return
    } else {
        a_2.m("ConversationVM")
        a_2.a("Found ${messagesToUpdate.size} messages for header $header")
    }
    // Actions run one message at a time, each awaited before the next.
    messagesToUpdate.forEach { message -> action(message) }
    // Each affected room's preview is reloaded once, after all actions finish.
    messagesToUpdate.map { message -> message.roomId }.distinct().forEach { roomId -> chatPreviewRepository.loadPreview(roomId) }
    a_2.m("ConversationVM")
    a_2.a("Finished batch action for header $header")
}
