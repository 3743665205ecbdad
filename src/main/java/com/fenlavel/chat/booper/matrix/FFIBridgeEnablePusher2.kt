/*
 * Registers a pusher with the SDK from a push key and gateway URL, with a fixed literal as the app
 * id.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeEnablePusher2(
    private val bridge: FFIBridge,
    private val pushKey: String,
    private val pushGatewayURL: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bridge.sdk.matrix.enablePusher("PUSHER_APP_ID", pushKey, pushGatewayURL);
    }
}
