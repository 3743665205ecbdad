/*
 * Stores five session strings, each defaulting to empty, serialized under the snake_case keys
 * shown and the type name "ig".
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ig")
data class InstagramAuthData(
    @SerialName("sessionid")
    var sessionId: String = "",
    @SerialName("csrftoken")
    var csrfToken: String = "",
    var mid: String = "",
    @SerialName("ig_did")
    var igDid: String = "",
    @SerialName("ds_user_id")
    var dsUserId: String = ""
) : BridgeAuthData {
    /**
     * True only when all five strings are non-empty, so a freshly built instance with defaults
     * fails.
     */
    override fun hasAllRequiredInfo(): Boolean {
        return sessionId.isNotEmpty() && csrfToken.isNotEmpty() && mid.isNotEmpty() && igDid.isNotEmpty() && dsUserId.isNotEmpty()
    }
}
