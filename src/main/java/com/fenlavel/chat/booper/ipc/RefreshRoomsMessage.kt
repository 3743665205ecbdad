/*
 * Builds a RefreshRooms message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object RefreshRoomsMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return RefreshRooms(id)
    }
}
