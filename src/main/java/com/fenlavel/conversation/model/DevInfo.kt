/*
 * Collects debugging details for one message and publishes them to the view model's view-source
 * dialog state.
 */
package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage

/**
 * room, sender and scheduledMessageEntity are nullable, so the dialog must handle any of them
 * being absent.
 */
data class DevInfo(
    val message: MessageEntity,
    val room: BeeperRoomEntity?,
    val sender: MemberEntity?,
    val scheduledMessageEntity: ScheduledMessage?,
)

/**
 * Runs the three lookups one after another, then sets showViewSourceDialog once, so observers see
 * the finished DevInfo rather than a partial one.
 */
internal suspend fun ConversationViewModel.devInfo(message: MessageEntity) {
    val room = roomStore.getRoomEntity(message.roomId)
    val sender = senderDao.getSenderById(message.senderContactId)
    val scheduledMessage = scheduledMessageDao.getByMessageId(messageId = message.id)
    showViewSourceDialog.value = DevInfo(message, room, sender, scheduledMessage)
}
