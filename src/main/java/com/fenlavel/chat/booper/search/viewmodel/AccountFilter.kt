/*
 * Holds a bridge id, an optional account id and the bridge's protocol type.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.bridge.BridgeType

data class AccountFilter(
    val bridgeId: String,
    val accountId: String?,
    val protocolType: BridgeType,
)
