/*
 * Models a serialized response that may carry a token, a WhoAmI identity, or error fields.
 */
package com.fenlavel.chat.booper.services

import app.chat.WhoAmI
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any of these keys is absent.
 */
@Serializable
data class RegisterUserResponse(
        val token: String? = null,
        val errcode: String? = null,
        val error: String? = null,
        val errorMessage: String? = null,
        val whoami: WhoAmI? = null
) {
}
