/*
 * Models one chat event as a kotlinx.serialization JSON object, mapping snake_case keys to Kotlin
 * properties.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only type is required; every other field defaults to null, so JSON without those keys still
 * decodes.
 */
@Serializable
data class Event(
    val type: String,

    val sender: String? = null,
    @SerialName("origin_server_ts") val originServerTs: Long? = null,
    @SerialName("event_id") val eventId: String? = null,
    @SerialName("room_id") val roomId: String? = null,

    @SerialName("state_key") val stateKey: String? = null,

    val content: JsonObject? = null,
    val mautrix: Mautrix? = null,
    val unsigned: JsonObject? = null,
    val redacts: String? = null
) {
    /**
     * Shows fixed "redacted" text instead of sender and content, and leaves out stateKey, mautrix,
     * unsigned and redacts.
     */
    override fun toString(): String {
        return "ChatMessage.Event{type: $type, roomId: $roomId, eventId: $eventId, originServerTs: $originServerTs, sender: redacted, content: redacted}"
    }
}
