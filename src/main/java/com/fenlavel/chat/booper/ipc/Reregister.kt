/*
 * Serializable IPC message tagged "reregister" that pairs a request id with two option flags.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reregister")
data class Reregister(
    val id: Int,
    val data: Data,
) : IPCMessage() {
    @Serializable
    data class Data(
        val force: Boolean? = false,
        @SerialName("clear_ids_cache")
        val clearIDSCache: Boolean? = false,
    )
}
