/*
 * Builds a CheckConnection message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object CheckConnectionMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return CheckConnection(id)
    }
}
