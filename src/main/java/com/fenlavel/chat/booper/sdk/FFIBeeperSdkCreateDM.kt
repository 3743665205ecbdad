/*
 * Asks the native SDK to resolve an identifier on a bridge for a DM and decodes the UTF-8 JSON
 * bytes it returns into a response; a failed call becomes a generic failure Result, while a decode
 * error is returned as its own failure.
 */
package com.fenlavel.chat.booper.sdk

import app.json.PrimarySerializer
import com.fenlavel.chat.booper.bridges.api.LocalBridgeResolveIdentifierResponse
import qs.Logger

internal suspend fun FFIBeeperSdk.resolveDmIdentifier(
    bridgeID: String,
    remoteID: String,
    identifier: String,
): Result<LocalBridgeResolveIdentifierResponse> {
    val dm = try {
        Logger.tag("FFI_DBG")
        Logger.debug("FFI.createDM() createDM on bridgeID: $bridgeID remoteID: $remoteID identifier: 'redacted'")
        awaitSdkData { callback -> api.createDM(bridgeID, remoteID, identifier, callback) }
    } catch (e: Throwable) {
        Logger.tag("FFI_DBG")
        Logger.debug("FFI.createDM() error: $e bridgeID: $bridgeID remoteID: $remoteID identifier: 'redacted'")
        null
    }
    // A null here means the SDK call threw, and that error then appears only in the debug log, not
    // in the returned failure.
    return if (dm != null) {
        runCatching {
            PrimarySerializer.decodeFromString(
                LocalBridgeResolveIdentifierResponse.serializer(),
                dm.toString(Charsets.UTF_8)
            )
        }
    } else {
        Result.failure(Throwable("Error resolving identifier"))
    }
}
