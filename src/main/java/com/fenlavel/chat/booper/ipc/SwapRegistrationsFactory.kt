/*
 * Stateless singleton that turns any id into a SwapRegistrations message.
 */
package com.fenlavel.chat.booper.ipc

object SwapRegistrationsFactory : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage = SwapRegistrations(id)
}
