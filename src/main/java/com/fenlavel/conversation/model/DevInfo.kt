package com.fenlavel.conversation.model

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage

/**
 * Every field except the message may be null.
 */
data class DevInfo(
    val message: MessageEntity,
    val room: BeeperRoomEntity?,
    val sender: MemberEntity?,
    val scheduledMessageEntity: ScheduledMessage?,
)
