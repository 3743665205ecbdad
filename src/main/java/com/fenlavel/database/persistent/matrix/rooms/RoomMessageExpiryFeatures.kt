/*
 * Serializable expiry options: the allowed types, optional timers, and an optional flag read from
 * the JSON key omit_empty_timer.
 */
package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomMessageExpiryFeatures(
    val types: List<MessageExpiryType>,
    val timers: List<Long>?,
    @SerialName("omit_empty_timer")
    val omitEmptyTimer: Boolean?,
)
