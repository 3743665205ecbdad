/*
 * Holds six session cookie values as bridge auth data, serialized under fixed names, and reports
 * whether every cookie has been filled in.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name "gmessages" identifies this type when serialized; renaming it changes the encoded form.
 */
@Serializable
@SerialName("gmessages")
data class GoogleMessagesAuthData(
    val cookies: Cookies = Cookies()
) : BridgeAuthData {
    /**
     * Returns true only when all six cookies are non-empty, so a freshly defaulted instance, or
     * one with any single cookie left blank, is not ready.
     */
    override fun hasAllRequiredInfo(): Boolean = cookies.ssid.isNotEmpty() && cookies.sid.isNotEmpty() && cookies.osid.isNotEmpty() && cookies.hsid.isNotEmpty() && cookies.apisid.isNotEmpty() && cookies.sapisid.isNotEmpty()

    /**
     * Fields are vars so cookies can be filled in after construction, and each SerialName fixes
     * the uppercase key used in the encoded form.
     */
    @Serializable
    @SerialName("cookies")
    data class Cookies(
        @SerialName("SSID")
        var ssid: String = "",
        @SerialName("SID")
        var sid: String = "",
        @SerialName("OSID")
        var osid: String = "",
        @SerialName("HSID")
        var hsid: String = "",
        @SerialName("APISID")
        var apisid: String = "",
        @SerialName("SAPISID")
        var sapisid: String = "",
    )
}
