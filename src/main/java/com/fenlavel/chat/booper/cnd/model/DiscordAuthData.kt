/*
 * Discord bridge credentials, serialized under the name "discord", and complete only once the
 * token is non-empty.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "discord")
internal data class DiscordAuthData(
    var token: String = ""
) : BridgeAuthData {

    override fun hasAllRequiredInfo(): Boolean = token.isNotEmpty()
}
