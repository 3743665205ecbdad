/*
 * Builds a Logout message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object LogoutMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return Logout(id)
    }
}
