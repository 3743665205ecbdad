/*
 * Resets crypto in the native layer, suspending until awaitSdkUnit returns; unlike the state-event
 * task, it ignores the response.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

private fun FFIBeeperSdk.startResetCrypto(
    callback: Callback,
): Handle {
    return ffiApi.resetCrypto(
        callback,
    )
}

internal suspend fun FFIBeeperSdk.resetCryptoTask() {
    awaitSdkUnit { callback ->
        startResetCrypto(
            callback = callback,
        )
    }
}
