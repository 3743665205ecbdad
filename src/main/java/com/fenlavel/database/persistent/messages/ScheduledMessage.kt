package com.fenlavel.database.persistent.messages

/**
 * A row of the ScheduledMessages table: the message (by its Messages row id) that is sent at
 * sendWhen, or only if no reply came by then when sendIfNoReply is set.
 */
data class ScheduledMessage(
    val roomId: String,
    val messageId: Long,
    val createdAtTs: Long,
    val sendWhen: Long,
    val status: String,
    val sendIfNoReply: Boolean,
)
