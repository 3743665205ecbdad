package com.fenlavel.chat.booper.ipc

internal object StartChatToBradMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // Starts a chat with one fixed identifier, without forcing it.
        return StartChat(id, StartChat.Data(identifiers = arrayOf("test.contact@mail.example"), force = false))
    }
}
