/*
 * Holds one notification to display, with optional room, event, sender and raw-text fields and a
 * required formatted text, each serialized under a snake_case name. Its log text runs through the
 * escape helper so each record prints on one line.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only formattedNotification lacks a default, so decoding fails without it, while missing optional
 * fields become null.
 */
@Serializable
data class IPCDisplayNotification(
    @SerialName("room_id")
    val roomId: String? = null,
    @SerialName("event_id")
    val eventId: String? = null,
    val sender: String? = null,
    @SerialName("raw_message")
    val rawMessage: String? = null,
    @SerialName("formatted_notification")
    val formattedNotification: String,
) {
    override fun toString(): String {
        // Ids print unquoted and unescaped, while sender, raw and formatted text are quoted, and a
        // null prints as a bare null.
        return "IPCDisplayNotification{" +
            "roomId: $roomId" +
            ", eventId: $eventId" +
            ", sender: ${sender.escape()}" +
            ", rawMessage: ${rawMessage.escape()}" +
            ", formatted: ${formattedNotification.escape()}" +
            ")"
    }
}

/** A text for the log on one line: quoted, with backslashes, quotes and line breaks escaped. */
private fun String?.escape(): String =
    if (this == null) "null" else "\"" + replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
