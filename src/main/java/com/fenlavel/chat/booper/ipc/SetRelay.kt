/*
 * Serializable IPC message, tagged "set-relay" in its serial form, carrying an id plus
 * url-and-token data.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("set-relay")
class SetRelay(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(val url: String, val token: String)
}
