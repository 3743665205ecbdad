/*
 * Stores six session cookies as a serializable auth record that counts as complete only when none
 * of them is empty.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gmessages")
data class GoogleMessagesAuthData(
    val cookies: GoogleMessagesAuthData.Cookies = GoogleMessagesAuthData.Cookies(),
) : BridgeAuthData {
  /**
   * Fields with empty defaults may be absent from the input, and each one serializes under its
   * uppercase cookie name.
   */
  @Serializable
  @SerialName("cookies")
  data class Cookies(
      @SerialName("SSID") var ssid: String = "",
      @SerialName("SID") var sid: String = "",
      @SerialName("OSID") var osid: String = "",
      @SerialName("HSID") var hsid: String = "",
      @SerialName("APISID") var apisid: String = "",
      @SerialName("SAPISID") var sapisid: String = "",
  )

  /**
   * Returns false if any cookie still has its empty default, for example a record that lacks only
   * SAPISID.
   */
  override fun hasAllRequiredInfo(): Boolean {
    return cookies.ssid.isNotEmpty() &&
        cookies.sid.isNotEmpty() &&
        cookies.osid.isNotEmpty() &&
        cookies.hsid.isNotEmpty() &&
        cookies.apisid.isNotEmpty() &&
        cookies.sapisid.isNotEmpty()
  }
}
