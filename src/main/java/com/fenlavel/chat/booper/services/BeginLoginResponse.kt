/*
 * Serializable reply to a login start: request value, type list, expiry string.
 */
package com.fenlavel.chat.booper.services

import kotlinx.serialization.Serializable

@Serializable
data class BeginLoginResponse(
    val request: String,
    val type: Array<String>,
    val expires: String,
)
