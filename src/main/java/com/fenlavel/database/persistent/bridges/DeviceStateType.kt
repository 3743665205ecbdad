/*
 * Serializable enum of eleven constants; with no @SerialName, each one encodes as its exact name,
 * such as TRANSIENT_DISCONNECT.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
enum class DeviceStateType {
    SETUP,
    LOGGED_OUT,
    ERROR,
    DELETED,
    CONNECTING,
    BACKFILLING,
    CONNECTED,
    TRANSIENT_DISCONNECT,
    BAD_CREDENTIALS,
    UNKNOWN_ERROR,
    UNCONFIGURED
}
