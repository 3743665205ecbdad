/*
 * Fetches a bridge's state bytes from the SDK, decodes them as text and parses them into a map
 * from string keys to BridgeStatus.State, logging the raw and parsed results.
 */
package com.fenlavel.chat.booper.matrix

import bridgestate.BridgeStatus
import com.fenlavel.database.persistent.serialization.bson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal fun FFIBridge.localBridgeStateBody(bridgeID: String) =
  try {
    val bridgeState = sdk.bridges.getBridgeState(bridgeID)
    logger.apply {
      setTag(logTag)
      debug("Got local bridge state for $bridgeID: $bridgeState")
    }
    val bridgeStateJson = bridgeState.decodeToString()
    bson.decodeFromString(
      MapSerializer(
        String.serializer(),
        BridgeStatus.State.serializer(),
      ),
      bridgeStateJson,
    ).also { logger.apply {
      setTag(logTag)
      debug("Decoded local bridge state for $bridgeID: $it")
    } }
  }
    catch (e: Exception) {
      logger.apply {
        setTag(logTag)
        error(e, "Failed to get local bridge state for $bridgeID")
      }
      // A failure while fetching or parsing is logged and yields this empty map, so callers cannot
      // tell an error from a bridge with no states.
      emptyMap<String, BridgeStatus.State>()
    }
