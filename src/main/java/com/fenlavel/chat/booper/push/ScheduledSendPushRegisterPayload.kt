/*
 * Serializable request body with one string field, written to JSON under the key "push_at".
 */
package com.fenlavel.chat.booper.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduledSendPushRegisterPayload(
    @SerialName(value = "push_at")
    val pushAt: String,
)
