package com.fenlavel.chat.booper.services

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Request body for registering a user; every field except appType must be supplied.
 */
@Serializable
data class RegisterUserRequest(
        val leadToken: String,
        val username: String,
        val userLoginRequestId: String,
        // Always sent, even though it has a default.
        @Required val appType: String = "android",
) {
}
