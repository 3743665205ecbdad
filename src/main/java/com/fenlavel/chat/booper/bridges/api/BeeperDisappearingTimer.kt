/*
 * Serializable pair of a disappearing-message type string and a timer value.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.Serializable

@Serializable
data class BeeperDisappearingTimer(
    val type: String,
    val timer: Long,
)
