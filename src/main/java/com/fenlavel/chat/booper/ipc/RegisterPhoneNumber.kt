/*
 * Defines the register-phone-number IPC message, which pairs an integer id with a payload whose
 * fields are all optional.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("register-phone-number")
data class RegisterPhoneNumber(
    val id: Int,
    val data: Data,
): IPCMessage() {
    /**
     * Every field defaults to null, so any of them may be missing when the message is decoded.
     */
    @Serializable
    data class Data(
        val mccmnc: String? = null,

        @SerialName("phone_number")
        val phoneNumber: String? = null,

        @SerialName("response_text")
        val responseText: String? = null,

        val secondary: Boolean? = null,
    )
}
