package com.fenlavel.chat.booper.services

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class EmailChallengeCodeRequest(
    val request: String,
    val response: String,
    // Always sent and expected, even though it has a default
    @Required val reactivationSupported: Boolean = true,
    @Required val appType: String = "android"
) {
    companion object
}
