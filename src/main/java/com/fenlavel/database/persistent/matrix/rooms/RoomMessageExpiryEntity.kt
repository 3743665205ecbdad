/*
 * Pairs a room's message expiry type and timer. toMessageExpiry copies both into a
 * MessageExpiryEntity and passes null as its third argument.
 */
package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType

data class RoomMessageExpiryEntity(
    val type: MessageExpiryType,
    val timer: Long,
) {
    fun toMessageExpiry(): MessageExpiryEntity {
        return MessageExpiryEntity(type, timer, null)
    }

    override fun toString(): String {
        return "RoomMessageExpiryEntity{type: $type, timer: $timer}"
    }
}
