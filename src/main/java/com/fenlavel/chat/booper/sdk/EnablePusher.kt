/*
 * Enables a pusher for the given push key and gateway URL under a fixed app identifier.
 */
package com.fenlavel.chat.booper.sdk

suspend fun enablePusher(sdk: FFIBeeperSdk, pushKey: String, pushGatewayURL: String) {
    sdk.suspendSdkCall { cb ->
        sdk.api.enablePusher("com.example.app", pushKey, pushGatewayURL, cb)
    }
}
