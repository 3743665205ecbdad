/*
 * Holds an expiry type, a timer and an optional start; isExpiredAt needs a start and start + timer
 * <= now.
 */
package com.fenlavel.database.persistent.messages

data class MessageExpiryEntity(
    val type: MessageExpiryType,
    val timer: Long,
    val startedTs: Long?,
) {
    fun isExpiredAt(now: Long) = (startedTs != null) && (startedTs + timer <= now)

    override fun toString(): String = "MessageExpiryEntity{type: $type, timer: $timer}"
}
