/*
 * Records a local bridge as running. It reads the bridge's local state and builds a summary row
 * whose user ID comes from the account's Matrix user ID. It then converts each local state entry
 * to a database state and saves the row and the entries through the repository.
 */
package com.fenlavel.chat.booper.matrix

import ids.matrixUserIdRegex
import logging.LogFactory
import com.fenlavel.database.persistent.bridges.BridgeState2

internal suspend fun FFIBridge.updateLocalBridgeState(bridgeId: String) {
    LogFactory.tag("FFI-LocalBridge")
    LogFactory.info("Updating local bridge state for $bridgeId")
    val localState = localBridgeState(bridgeId)
    val messageProcessor = messageProcessor
    // A user ID that matches the regex, like @alice:example.org, becomes aliceexample.org. An ID
    // that fails the regex is logged and falls back to unknown.
    val bridgeUsername = messageProcessor.account().userId()
        .takeIf { matrixUserIdRegex.matches(it) }
        ?.substringAfter("@")
        ?.replace(":", "")
        .also {
            if (it == null) {
                LogFactory.tag("IncomingMessageProcessor")
                LogFactory.info("Failed to extract username from user id ${messageProcessor.account().userId()}")
            }
        } ?: "unknown"
    val bridgeDatabaseState = BridgeState2(
        id = bridgeId,
        name = bridgeId,
        accountID = bridgeId,
        accountProfileURL = null,
        isQuietFailure = false,
        providedByBeeper = null,
        providerID = "local-android-bridge",
        state = "RUNNING",
        userID = bridgeUsername,
        faviconUrl = null,
    )
    // Only the map's values are kept, and the keys are dropped after conversion.
    val bridgeDatabaseStates = localState.mapValues { (_, bridgeStates) ->
        bridgeStates.toDatabaseState(bridgeID = bridgeId)
    }.values.toList()
    messageProcessor.bridgeStateRepository.saveBridgeStates(bridgeDatabaseState, bridgeDatabaseStates)
}
