package com.fenlavel.database.persistent.messages

/** A stored message with its scheduled send, when it has one. */
data class MessageWithDetails(
    val message: MessageEntity,
    val scheduledMessage: ScheduledMessage?,
)
