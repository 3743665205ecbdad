/*
 * Builds a CrashBridge message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object CrashBridgeMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return CrashBridge(id)
    }
}
