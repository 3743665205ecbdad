/*
 * Starts a cross-signing reset through the SDK's matrix interface and returns the string that call
 * gives back.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeBeginResetCrossSigning2(
    private val bridge: FFIBridge
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        return bridge.sdk.matrix.beginResetCrossSigning(
            ""
        );
    }
}
