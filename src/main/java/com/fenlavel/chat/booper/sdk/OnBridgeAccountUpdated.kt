/*
 * Extension on FFIBeeperSdk that handles a bridge account update. It decodes the UTF-8 JSON
 * payload into a BridgeAccountState inside runSdkCallback and, when a state comes back, hands it
 * to accountStateRepository.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.database.persistent.bridges.BridgeAccountState
import app.json.Serializers
import logging.Logger

internal suspend fun FFIBeeperSdk.onBridgeAccountUpdated(
  bridgeId: String,
  accountId: String,
  payload: ByteArray
) {
    Logger.tag("FFIBridge")
    Logger.d("onBridgeAccountUpdated bridgeId: $bridgeId accountId: $accountId")
    // First deserialise the raw JSON payload into the corresponding type
    val accountState: BridgeAccountState? = runSdkCallback({
        val payloadJson = String(payload, Charsets.UTF_8)
        Serializers.primarySerializer.decodeFromString(BridgeAccountState.serializer(), payloadJson)
    }, "onBridgeAccountUpdated")

    // When runSdkCallback yields null, the repository is left untouched.
    if (accountState != null) {
        accountStateRepository.onBridgeStateUpdated(accountState)
    }
}
