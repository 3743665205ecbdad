/*
 * Defines the serializable message, named "error", pairing an id with a required code and
 * human-readable message.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
class Error(
    val id: Int,
    val data: Data,
): IPCMessage() {
    @Serializable
    data class Data(
        val code: String,
        val message: String,
    )
}
