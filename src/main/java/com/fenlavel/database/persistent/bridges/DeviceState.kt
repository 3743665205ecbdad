/*
 * Serializable wrapper holding one DeviceStateType value under the key state.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
data class DeviceState(
    val state: DeviceStateType
)
