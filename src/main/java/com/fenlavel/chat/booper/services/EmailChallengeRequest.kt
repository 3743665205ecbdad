/*
 * Serializable email challenge body; supportsOTP lacks @Required, so default Json settings leave
 * it out while it is true.
 */
package com.fenlavel.chat.booper.services

import kotlinx.serialization.Serializable

@Serializable
data class EmailChallengeRequest(
    val email: String,
    val request: String,
    val supportsOTP: Boolean = true
) {
    companion object
}
