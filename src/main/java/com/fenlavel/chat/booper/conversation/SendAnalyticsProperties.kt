package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.analyticsProperties
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * The properties every send event carries: the room's (chat type, bridge protocol and name, the
 * bridge account; none without a room) and the message's kind.
 */
suspend fun analyticsProperties(message: MessageEntity, room: BeeperRoomEntity?): List<Pair<String, Any?>> =
    room?.analyticsProperties()?.toList().orEmpty() + listOf(
        "message type" to message.type.name,
        "is reply" to (message.inReplyToId != null),
        "is encrypted" to message.isEncrypted,
    )
