/*
 * Serializable enum whose @SerialName values replace the constant names when encoded, so
 * SELF_HOSTED is written as self-hosted.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BridgeProvider {
    @SerialName("cloud")
    CLOUD,
    @SerialName("self-hosted")
    SELF_HOSTED,
    @SerialName("local")
    LOCAL
}
