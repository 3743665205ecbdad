/*
 * Holds cookie-based Google Chat login data, serialized under the "gchat" name, and checks whether
 * it has the required cookies.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gchat")
data class GoogleChatAuthData(
    val cookies: Cookies = Cookies(),
    var user_agent: String = ""
) : BridgeAuthData {
    /**
     * True only when all five cookies are non-empty; user_agent is not checked.
     */
    override fun hasAllRequiredInfo(): Boolean {
        return cookies.compass.isNotEmpty() &&
                cookies.ssid.isNotEmpty() &&
                cookies.sid.isNotEmpty() &&
                cookies.osid.isNotEmpty() &&
                cookies.hsid.isNotEmpty()
    }

    /**
     * Each field is serialized under its uppercase cookie name, e.g. compass as "COMPASS".
     */
    @Serializable
    @SerialName("cookies")
    data class Cookies(
        @SerialName("COMPASS")
        var compass: String = "",
        @SerialName("SSID")
        var ssid: String = "",
        @SerialName("SID")
        var sid: String = "",
        @SerialName("OSID")
        var osid: String = "",
        @SerialName("HSID")
        var hsid: String = ""
    )
}
