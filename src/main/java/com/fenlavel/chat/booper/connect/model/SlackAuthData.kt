/*
 * Holds Slack token and cookie credentials as a serializable record named "slack", with nested
 * types for decoding a map of teams keyed by team id.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slack")
data class SlackAuthData(
    var token: String = "",
    @SerialName("cookietoken") var dCookie: String = "",
) : BridgeAuthData {
    /**
     * Both fields start empty, so a new instance reports false until both are set.
     */
    override fun hasAllRequiredInfo(): Boolean = (dCookie.isNotEmpty() && token.isNotEmpty())

    /**
     * Missing keys decode to null and an empty map rather than failing.
     */
    @Serializable
    data class TeamInfo(
        val lastActiveTeamId: String? = null,
        val teams: Map<String, Data> = emptyMap(),
    )

    /*
        {"lastActiveTeamId":"T000000","teams":
           {"T000000":
               {"id": "T000000","name": "webhookbot","token": "xoxc-xxxxxxxxxxxxxxxxxxxxxxxxxx-xxxxxxxxxxxxxxxxxxxxxxxxxx-xxxxxxxxxxxxxxxxxxxxxxxxxx-xxxxxxxxxxxxxxxxxxxxxxxxxx"}}}
     */

    @Serializable
    data class Data(
        val id: String = "",
        val name: String = "",
        val token: String = "",
    )
}
