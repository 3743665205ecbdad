package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.MessageListListener
import com.fenlavel.conversation.ui.components.message.SendLaterScheduledState
import com.fenlavel.database.persistent.messages.MessageEntity
import qs.a_2

suspend fun ConversationViewModel.batchActionForScheduledSendHeader(header: MessageListListener, action: suspend (MessageEntity) -> Unit) {
    // A scheduled-state header holds the chat's pending messages with that send time; the other
    // send-later header (cancelled by a reply) holds the chat's messages a reply cancelled.
    val messagesToUpdate = when (header) {
        is SendLaterScheduledState -> scheduledMessageDao.findPendingScheduledBefore(chatRoomIds(), header.value)
        else -> scheduledMessageDao.findCanceledByReply(chatRoomIds())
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
    messagesToUpdate.map { message -> message.roomId }.distinct().forEach { roomId -> chatPreviewRepository.updateChatPreview(roomId) }
    a_2.m("ConversationVM")
    a_2.a("Finished batch action for header $header")
}
