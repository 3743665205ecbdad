/*
 * Serializable Slack credentials under the serial name "slack", with dCookie stored as
 * "cookietoken", plus nested team records.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slack")
data class SlackAuthData(
    var token: String = "",
    @SerialName("cookietoken")
    var dCookie: String = ""
) : BridgeAuthData {
    /**
     * Both fields default to empty, so a new instance reports false until each is set.
     */
    override fun hasAllRequiredInfo(): Boolean =
        dCookie.isNotEmpty() && token.isNotEmpty()

    @Serializable
    data class TeamInfo(
        val lastActiveTeamId: String? = null,
        val teams: Map<String, Data> = emptyMap()
    )

    @Serializable
    data class Data(
        val id: String = "",
        val name: String = "",
        val token: String = ""
    )
}
