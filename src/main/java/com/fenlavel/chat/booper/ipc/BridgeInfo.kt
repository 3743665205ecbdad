/*
 * Serializable IPC message tagged "bridge-info" that reports connection status, handles, profiles
 * and auth or registration errors.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bridge-info")
data class BridgeInfo(val data: Data) : IPCMessage() {
    /**
     * The last three fields default to null, so decoding tolerates their absence; the other three
     * declare no default.
     */
    @Serializable
    data class Data(
        @SerialName("apns_connected") val apnsConnected: Boolean,
        val handles: List<String>?,
        @SerialName("default_handle") val defaultHandle: String?,
        val profiles: List<BridgeInfoProfile>? = null,
        @SerialName("needs_auth_refresh") val needsAuthRefresh: Boolean? = null,
        @SerialName("registration_provider_error") val registrationProviderError: String? = null,
    )
}
