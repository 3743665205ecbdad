/*
 * Decoded from JSON; id and mxid have no defaults or nullability, so decoding fails if either is
 * absent.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResolveIdentifierResponseV3(
    val id: String,
    val name: String?,
    val identifiers: List<String>?,
    @SerialName("mxid") val mxId: String,
)
