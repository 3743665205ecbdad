/*
 * Holds a header map plus li_at and sessionId, with the map serialized as "all_headers" and the
 * type named "linkedIn".
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linkedIn")
data class LinkedInAuthData(
    @SerialName("all_headers")
    var headers: Map<String, String> = mutableMapOf(),
    var li_at: String = "",
    var sessionId: String = ""
) : BridgeAuthData {
    /**
     * Needs a "csrf-token" header key, whose value may be empty, plus non-empty li_at and
     * sessionId.
     */
    override fun hasAllRequiredInfo() =
        headers.isNotEmpty() && headers.containsKey("csrf-token") && li_at.isNotEmpty() && sessionId.isNotEmpty()
}
