package com.fenlavel.chat.booper.ipc

internal object ReregisterMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // Always asks for a forced reregister; callers cannot turn it off.
        return Reregister(
            id,
            Reregister.Data(
                force = true,
            ),
        )
    }
}
