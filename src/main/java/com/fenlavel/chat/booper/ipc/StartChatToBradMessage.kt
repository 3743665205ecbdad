package com.fenlavel.chat.booper.ipc

internal object StartChatToBradMessage : (id: Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // Starts a one-to-one chat, since createGroup is false, with one fixed identifier.
        return StartChat(id, StartChat.Data(identifiers = arrayOf("test.contact@mail.example"), createGroup = false))
    }
}
