/*
 * Removes a bridge account, identified by bridge ID and remote ID, through the SDK and suspends on
 * sdk.awaitSdkUnit until the callback completes.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

internal class DeleteBridgeAccountBody(
    private val sdk: FFIBeeperSdk,
    private val bridgeID: String,
    private val remoteID: String,
) {
    /**
     * There is no try/catch here, so an exception from awaitSdkUnit reaches the caller directly
     * instead of being turned into a Result.
     */
    suspend operator fun invoke() {
        sdk.awaitSdkUnit { callback ->
            deleteBridgeAccountHandle(bridgeID, remoteID, callback)
        }
    }

    private fun deleteBridgeAccountHandle(
        bridgeID: String,
        remoteID: String,
        callback: Callback,
    ): Handle {
        return sdk.api.deleteBridgeAccount(bridgeID, remoteID, callback)
    }
}
