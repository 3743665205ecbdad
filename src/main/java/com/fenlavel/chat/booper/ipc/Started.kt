/*
 * Serializable IPC message tagged "started", whose nested payload serializes loggedIn under the
 * key logged_in.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("started")
class Started(val data: Data) : IPCMessage() {
    @Serializable
    data class Data(@SerialName("logged_in") val loggedIn: Boolean)
}
