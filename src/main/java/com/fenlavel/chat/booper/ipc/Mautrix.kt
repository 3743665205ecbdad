/*
 * Serializable holder for the JSON field event_source, which defaults to 0 when the key is
 * missing.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Mautrix(
    @SerialName("event_source") val eventSource: Int = 0,
)
