package com.fenlavel.database.persistent.messages

import kotlinx.serialization.Serializable

/**
 * When a disappearing message's timer starts: once it is read, or once it is sent.
 */
@Serializable
enum class MessageExpiryType {
    AFTER_READ,
    AFTER_SEND,
}
