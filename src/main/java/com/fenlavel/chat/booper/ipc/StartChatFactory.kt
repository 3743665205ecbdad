/*
 * Wraps the captured identifiers and force flag with a given id into StartChat.
 */
package com.fenlavel.chat.booper.ipc

class StartChatFactory(
    private val identifiers: Array<String>,
    private val force: Boolean,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage = StartChat(id, StartChat.Data(identifiers, force))
}
