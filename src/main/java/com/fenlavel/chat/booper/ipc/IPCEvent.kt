package com.fenlavel.chat.booper.ipc

import com.google.android.gms.internal.mlkit_common.r_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A Matrix IPC Event
 * @param type A Matrix event type
 * @param sender is the sender's Matrix ID
 * @param originServerTs is the time that the message was created
 * @param eventId is the Matrix event ID
 * @param roomId is the Matrix room ID
 * @param stateKey is the state key for state events, or null for all other event types
 * @param content is the event content
 * @param mautrix is the mautrix-specific part of the event
 * @param unsigned is the unsigned data of the event
 * @param redacts is the ID of the event that this event redacts
 */
@Serializable
data class IPCEvent(
        val type: String,

        val sender: String? = null,

        @SerialName("origin_server_ts")
        val originServerTs: Long? = null,

        @SerialName("event_id")
        val eventId: String? = null,

        @SerialName("room_id")
        val roomId: String? = null,

        @SerialName("state_key")
        val stateKey: String? = null,

        val content: JsonObject? = null,

        val mautrix: Mautrix? = null,

        val unsigned: JsonObject? = null,

        val redacts: String? = null,
) {
    // Sender and content are passed through helpers before being put into the text.
    override fun toString(): String =
        "IPCEvent{type: $type, roomId: $roomId, eventId: $eventId, originServerTs: $originServerTs, " +
            "sender: ${r_2.w(sender)}, content: ${r_2.v(content)}}"
}
