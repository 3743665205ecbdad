package com.fenlavel.chat.booper.ipc

/**
 * Holds no state; each call wraps the given id in a stop request.
 */
internal object StopMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return Stop(id)
    }
}
