/*
 * IPC message serialized under the type tag set-default-handle, carrying an id and one handle
 * string.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("set-default-handle")
data class SetDefaultHandle(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(
        val handle: String
    )
}
