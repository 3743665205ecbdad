package com.fenlavel.database.persistent.bridges

/**
 * One chat network account of a bridge as the app holds it: the bridge, the network, the profile
 * and the remote state nested, where BridgeAccountStateEntity keeps them in flat columns
 * (BridgeAccountMapper converts between the two). A null timestamp is written as the current time.
 */
data class BridgeAccountState(
    val bridgeID: String,
    val accountID: String,
    val displayName: String,
    val timestamp: Long?,
    val bridge: Bridge,
    val network: Network?,
    val profile: Profile?,
    val state: AccountState?,
    val localBridgeSetupIntent: LocalBridgeSetupIntent?,
    val devices: Map<String, DeviceState>?,
    val userDismissed: Boolean,
    val disabled: Boolean,
)

/** The bridge an account runs on: its type, who hosts it and the bridge's own state. */
data class Bridge(
    val type: String,
    val provider: BridgeProvider,
    val state: BridgeStateEvent,
)
