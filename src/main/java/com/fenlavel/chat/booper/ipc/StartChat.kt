/*
 * Serializable IPC message tagged "start-chat", carrying an id and data of identifier strings with
 * a force flag.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("start-chat")
class StartChat(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(val identifiers: Array<String>, val force: Boolean)
}
