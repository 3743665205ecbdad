/*
 * Serializable error body whose fields both decode to null when missing.
 */
package com.fenlavel.chat.booper.services

import kotlinx.serialization.Serializable

@Serializable
internal data class BackendErrorResponse(
    val error: String? = null,
    val errcode: String? = null,
)
