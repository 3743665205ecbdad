/*
 * Serializable account record with devices keyed by string, an optional profile read from the
 * "profile_data" key, and a state string.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AccountInfo(
    val devices: Map<String, DeviceInfo>,
    @SerialName("profile_data") val profileData: ProfileData?,
    val state: String,
)
