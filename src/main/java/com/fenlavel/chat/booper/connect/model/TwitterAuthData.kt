/*
 * Holds Twitter auth and CSRF tokens, serialized under the name twitter with snake_case keys.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("twitter")
data class TwitterAuthData(
    @SerialName("auth_token")
    var token: String = "",
    @SerialName("csrf_token")
    var csrf: String = "",
) : BridgeAuthData {

    /**
     * A default-constructed instance fails this check because both tokens start empty.
     */
    override fun hasAllRequiredInfo(): Boolean {
        return token.isNotEmpty() && csrf.isNotEmpty()
    }
}
