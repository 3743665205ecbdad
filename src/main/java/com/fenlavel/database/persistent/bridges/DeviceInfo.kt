/*
 * Serializable pair of a state string and a timestamp, under those keys.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceInfo(
    @SerialName("state") val state: String,
    @SerialName("timestamp") val timestamp: Long
)
