/*
 * Holds a token string with its room, timeline and direction; data class equality compares all
 * four.
 */
package com.fenlavel.database.persistent.messages

public data class MessageBatchToken(
    public val roomId: String,
    public val timelineId: String,
    public val direction: MessageBatchDirection,
    public val token: String,
)
