/*
 * Holds a content type string with an optional timer, timer expiry type, implicit flag and call
 * type; data class equality compares all five.
 */
package com.fenlavel.database.persistent.messages

public data class BeeperActionMessageContentEntity(
    val type: String,
    val timer: Long?,
    val timerType: MessageExpiryType?,
    val implicit: Boolean?,
    val callType: String?,
)
