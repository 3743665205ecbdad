package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One chat network account of a bridge as the app holds it: the bridge, the network, the profile
 * and the remote state nested, where BridgeAccountStateEntity keeps them in flat columns
 * (BridgeAccountMapper converts between the two). A null timestamp is written as the current time.
 * The chat SDK hands it over as JSON; the dismissed and disabled flags are the app's own.
 */
@Serializable
data class BridgeAccountState(
    @SerialName("bridge_id") val bridgeID: String,
    @SerialName("account_id") val accountID: String,
    @SerialName("display_name") val displayName: String,
    val timestamp: Long?,
    val bridge: Bridge,
    val network: Network?,
    val profile: Profile?,
    val state: AccountState?,
    @SerialName("local_bridge_setup_intent") val localBridgeSetupIntent: LocalBridgeSetupIntent? = null,
    val devices: Map<String, DeviceState>? = null,
    val userDismissed: Boolean = false,
    val disabled: Boolean = false,
)

/** The bridge an account runs on: its type, who hosts it and the bridge's own state. */
@Serializable
data class Bridge(
    val type: String,
    val provider: BridgeProvider,
    val state: BridgeStateEvent,
)
