/*
 * Defines the serializable message, named "create-app-specific-password", that carries an id plus
 * optional username, password, code and description strings.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("create-app-specific-password")
class CreateAppSpecificPassword(
    val id: Int,
    val data: Data,
): IPCMessage() {
    @Serializable
    data class Data(
        val username: String?,
        val password: String?,
        val code: String?,
        val description: String?,
    ) {
        /**
         * Only the username is interpolated; the password is printed as the literal word redacted,
         * and code and description are left out, so logging this object shows none of the three.
         */
        override fun toString() = "CreateAppSpecificPassword.Data{ username: $username, password: redacted}"
    }
}
