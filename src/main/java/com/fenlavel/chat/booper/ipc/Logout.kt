/*
 * Defines the serializable "logout" IPC message, which carries only a numeric id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("logout")
data class Logout(val id: Int): IPCMessage() {
    override fun toString(): String {
        return "Logout(id=$id)"
    }
}
