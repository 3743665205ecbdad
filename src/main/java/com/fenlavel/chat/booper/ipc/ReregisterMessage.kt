package com.fenlavel.chat.booper.ipc

internal object ReregisterMessage : (id: Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // Always asks for a forced refresh and a connect; callers cannot turn either off.
        return Reregister(
            id,
            Reregister.Data(
                forceRefresh = true,
                connect = true,
            ),
        )
    }
}
