/*
 * Defines the serializable "login" IPC message, which pairs a numeric id with credentials, an
 * optional code and an optional secondary flag that defaults to null.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("login")
class Login(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(
        val username: String,
        val password: String,
        val code: String?,
        val secondary: Boolean? = null,
    ) {
        /**
         * Prints the password and code as "redacted" so logged data shows neither value.
         */
        override fun toString(): String {
            return "Login.Data{ username: $username, password: redacted, code: redacted, secondary: $secondary}"
        }
    }
}
