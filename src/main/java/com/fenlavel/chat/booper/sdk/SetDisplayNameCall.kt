/*
 * Sets the user's display name: the suspend wrapper passes a lambda to awaitSdkUnit, which
 * supplies the callback that the bridge call receives.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

internal fun FFIBeeperSdk.callSetDisplayName(
    displayName: String,
    callback: Callback,
): Handle {
    logBridgeCallStart()
    return api.setDisplayName(displayName, callback)
}

internal suspend fun FFIBeeperSdk.setDisplayNameCall(displayName: String) {
    awaitSdkUnit { callback ->
        callSetDisplayName(displayName, callback)
    }
}
