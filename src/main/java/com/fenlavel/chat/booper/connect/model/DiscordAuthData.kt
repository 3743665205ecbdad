/*
 * Serializable bridge auth data, tagged "discord" in polymorphic output, holding one token.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("discord")
data class DiscordAuthData(
    var token: String = "",
) : BridgeAuthData {
    override fun hasAllRequiredInfo(): Boolean {
        // Only a non-empty token counts as complete.
        return token.isNotEmpty()
    }
}
