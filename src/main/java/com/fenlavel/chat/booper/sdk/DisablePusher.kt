/*
 * Disables the pusher matching the given push key and gateway URL under a fixed app identifier.
 */
package com.fenlavel.chat.booper.sdk

suspend fun disablePusher(sdk: FFIBeeperSdk, pushKey: String, pushGatewayURL: String) {
    sdk.suspendSdkCall { cb ->
        sdk.api.disablePusher("com.example.app", pushKey, pushGatewayURL, cb)
    }
}
