/*
 * Error body a bridge may send with a failed response; both fields are nullable, and errcode maps
 * to errCode.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiErrorResponse(
    @SerialName("errcode") val errCode: String?,
    val error: String?,
)
