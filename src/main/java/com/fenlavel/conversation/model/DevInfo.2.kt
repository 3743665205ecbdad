package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel

import com.fenlavel.conversation.model.DevInfo
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Collects the room, sender and scheduled-message data for one message and publishes it as the
 * focused state.
 */
private suspend fun ConversationViewModel.devInfo(message: MessageEntity) {
    val room = roomStore.getRoomEntity(message.roomId)
    val sender = senderDao.deleteSpaceChild(message.senderContactId, message.roomId)
    val scheduledMessage = messageDao.getScheduledMessageById(messageId = message.id)
    focusedRoomState.value = DevInfo(message, room, sender, scheduledMessage)
}
