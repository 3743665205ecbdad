/*
 * Decodes a room summary from snake_case JSON keys via kotlinx.serialization; each field defaults
 * to null, so any key may be absent.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatrixRoomSummary(
    @SerialName("room_id")
    val roomId: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("room_type")
    val roomType: String? = null,
    @SerialName("join_rule")
    val joinRule: String? = null,
)
