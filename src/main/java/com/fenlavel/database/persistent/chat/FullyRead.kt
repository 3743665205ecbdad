/*
 * JSON form with a required event_id key, read into eventId.
 */
package com.fenlavel.database.persistent.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FullyRead(
    @SerialName("event_id") val eventId: String,
)
