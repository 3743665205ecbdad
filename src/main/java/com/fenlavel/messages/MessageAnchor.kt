package com.fenlavel.messages

/** Where a conversation's timeline opens: at a given message of the chat. */
sealed interface MessageAnchor {
    /** The message with this event id. */
    data class MessageId(val eventId: String) : MessageAnchor
}
