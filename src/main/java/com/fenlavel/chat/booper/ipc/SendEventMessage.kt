/*
 * Wraps one event in a ChatMessage; the optional uuid is sent as its string form, or as null.
 */
package com.fenlavel.chat.booper.ipc

import java.util.UUID

internal class SendEventMessage(
    private val uuid: UUID?,
    private val event: Event,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return ChatMessage(id, ChatMessage.Data(uuid = uuid?.toString(), event = event))
    }
}
