/*
 * Disappearing modes serialized as wire strings that match each value. NONE maps to an empty
 * string.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DisappearingType(val value: String) {
    @SerialName("")
    NONE(""),

    @SerialName("after_read")
    AFTER_READ("after_read"),

    @SerialName("after_send")
    AFTER_SEND("after_send"),
}
