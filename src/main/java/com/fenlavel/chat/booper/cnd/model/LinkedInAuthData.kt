/*
 * Holds LinkedIn auth values as a serializable record named "linkedIn", keeping captured request
 * headers under "all_headers".
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linkedIn")
data class LinkedInAuthData(
    @SerialName("all_headers") var headers: Map<String, String> = mutableMapOf(),
    var li_at: String = "",
    var sessionId: String = "",
) : BridgeAuthData {
    /**
     * Headers need a "csrf-token" key, but its value may be empty.
     */
    override fun hasAllRequiredInfo(): Boolean {
        return headers.isNotEmpty() && headers.containsKey("csrf-token") && li_at.isNotEmpty() && sessionId.isNotEmpty()
    }
}
