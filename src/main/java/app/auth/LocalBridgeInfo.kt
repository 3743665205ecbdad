/*
 * Serializable bridge description whose snake_case JSON keys map to camelCase properties through
 * SerialName annotations.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the network URL and icon URL accept null; every other key is required.
 */
@Serializable
data class LocalBridgeInfo(
    @SerialName("bridge_id") val bridgeId: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("network_url") val networkUrl: String?,
    @SerialName("network_icon_url") val networkIconUrl: String?,
    @SerialName("network_id") val networkId: String,
    @SerialName("beeper_bridge_type") val beeperBridgeType: String,
)
