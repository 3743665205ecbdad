/*
 * Serializable profile record holding an id, a secondary flag and a refresh-needed flag.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "refresh_needed" maps to refreshNeeded; other keys match the property names.
 */
@Serializable
data class BridgeInfoProfile(
    val id: String,
    val secondary: Boolean,
    @SerialName("refresh_needed") val refreshNeeded: Boolean,
)
