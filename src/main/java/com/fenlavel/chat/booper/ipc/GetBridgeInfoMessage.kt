/*
 * Builds a GetBridgeInfo message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object GetBridgeInfoMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return GetBridgeInfo(id)
    }
}
