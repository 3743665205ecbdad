/*
 * Holds one device's details for JSON exchange through kotlinx.serialization, with @SerialName
 * mapping snake_case keys onto the Kotlin properties.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object missing any of these keys
 * still decodes; whether null defaults are written on encoding depends on the Json configuration.
 */
@Serializable
data class UserDevice(
    @SerialName("device_id")
    val deviceId: String? = null,
    val trust: TrustState? = null,
    val current: Boolean? = null,
    val deleted: Boolean? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("last_seen_ts")
    val lastSeenTimestamp: Long? = null,
    @SerialName("app_type")
    val appType: String? = null,
    @SerialName("app_name")
    val appName: String? = null,
    @SerialName("app_version")
    val appVersion: String? = null,
    @SerialName("device_model")
    val deviceModel: String? = null,
    @SerialName("device_type")
    val deviceType: String? = null,
    val os: String? = null,
    @SerialName("os_version")
    val osVersion: String? = null,
    val architecture: String? = null,
)
