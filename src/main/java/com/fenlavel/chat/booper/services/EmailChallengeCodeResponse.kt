/*
 * Serializable reply to an email challenge code; every field is nullable and defaults to null, so
 * a payload carrying any subset of them still decodes.
 */
package com.fenlavel.chat.booper.services

import app.chat.WhoAmI
import kotlinx.serialization.Serializable

@Serializable
data class EmailChallengeCodeResponse(
    val token: String? = null,
    val waitlist: Long? = null,
    val leadToken: String? = null,
    val customerLead: WhoAmI.UserInfo.CustomerLead? = null,
    val whoami: WhoAmI? = null,
    val usernameSuggestions: List<String>? = null,
    val error: String? = null,
    val errcode: String? = null
) {
    companion object
}
