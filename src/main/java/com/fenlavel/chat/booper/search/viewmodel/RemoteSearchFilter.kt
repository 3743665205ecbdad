package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.bridge.BridgeType

/**
 * Narrows remote contact results to one bridge account: users of the network type on the bridge,
 * and of the account unless [accountId] is empty (then any account of the bridge).
 */
data class RemoteSearchFilter(
    val bridgeType: BridgeType,
    val bridgeId: String,
    val accountId: String,
)
