/*
 * Reports whether the app is in the foreground, as an id-tagged "app-state-change" IPC message.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app-state-change")
class AppStateChange(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(val foreground: Boolean)
}
