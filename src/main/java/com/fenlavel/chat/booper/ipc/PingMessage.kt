/*
 * Builds a Ping message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object PingMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return Ping(id)
    }
}
