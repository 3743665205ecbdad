/*
 * Holds Google Chat login data as five serializable cookies plus a user agent, registered under
 * the "gchat" serial name as a BridgeAuthData implementation.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gchat")
data class GoogleChatAuthData(
    val cookies: Cookies = Cookies(),
    var user_agent: String = "",
) : BridgeAuthData {
    /**
     * True only when all five cookies are non-empty; user_agent is not checked.
     */
    override fun hasAllRequiredInfo(): Boolean =
        cookies.compass.isNotEmpty() && cookies.ssid.isNotEmpty() && cookies.sid.isNotEmpty() && cookies.osid.isNotEmpty() && cookies.hsid.isNotEmpty()

    /**
     * Each field serializes under its uppercase cookie name, such as SID.
     */
    @Serializable
    @SerialName("cookies")
    data class Cookies(
        @SerialName("COMPASS") var compass: String = "",
        @SerialName("SSID") var ssid: String = "",
        @SerialName("SID") var sid: String = "",
        @SerialName("OSID") var osid: String = "",
        @SerialName("HSID") var hsid: String = "",
    )
}
