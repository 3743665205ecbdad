/*
 * Serializable description of supported disappearing types, with an optional timer list and
 * omit_empty_timer flag that default to null.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisappearingTimerCapability(
    val types: List<DisappearingType>,
    val timers: List<Long>? = null,
    @SerialName("omit_empty_timer") val omitEmptyTimer: Boolean? = null,
)
