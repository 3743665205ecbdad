/*
 * An IPC message with the serial name "message", carrying an optional id and an event payload.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("message")
class ChatMessage(
    public var id: Int? = null,
    val data: Data
) : IPCMessage() {
    /**
     * Payload for the message; uuid defaults to null when it is absent.
     */
    @Serializable
    data class Data(
        val uuid: String? = null,
        val event: Event
    )
}
