package com.fenlavel.database.persistent.messages

/** Which way a pagination token pages through a room's timeline. */
enum class MessageBatchDirection {
    BACKWARDS,
    FORWARDS,
}
