/*
 * Serializable reminder payload with a millisecond time, whether an incoming message dismisses it,
 * and a client string, each nullable.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Reminder(
    @SerialName("remind_at_ms") val remindAtMs: Long?,
    @SerialName("dismiss_on_incoming_message") val dismissOnIncomingMessage: Boolean?,
    @SerialName("remind_at_client") val remindAtClient: String?,
)
