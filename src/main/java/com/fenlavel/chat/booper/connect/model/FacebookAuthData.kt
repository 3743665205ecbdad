/*
 * Serializable bridge auth data, tagged "facebook", holding four string values; cUser is
 * serialized under the name "c_user".
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("facebook")
data class FacebookAuthData(
    @SerialName("c_user")
    var cUser: String = "",
    var xs: String = "",
    var sb: String = "",
    var datr: String = "",
) : BridgeAuthData {
    override fun hasAllRequiredInfo(): Boolean {
        // Every one of the four values must be non-empty, so a single blank value makes it
        // incomplete.
        return cUser.isNotEmpty() && xs.isNotEmpty() && sb.isNotEmpty() && datr.isNotEmpty()
    }
}
