/*
 * Serializable enum of eight constants, encoded under their exact names; it shares several names
 * with DeviceStateType but is a separate type.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteStateEvent {
    CONNECTING,
    BACKFILLING,
    CONNECTED,
    TRANSIENT_DISCONNECT,
    BAD_CREDENTIALS,
    UNKNOWN_ERROR,
    UNCONFIGURED,
    LOGGED_OUT
}
