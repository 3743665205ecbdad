/*
 * Enables a content pusher for the given push key and gateway under a fixed app identifier, always
 * passing the same two boolean flags.
 */
package com.fenlavel.chat.booper.sdk

suspend fun enableContentPusher(
    sdk: FFIBeeperSdk,
    pushKey: String,
    pushGatewayURL: String
) {
    sdk.suspendSdkCall { cb ->
        sdk.api.enableContentPusher(
            "com.example.app",
            pushKey,
            pushGatewayURL,
            true,
            false,
            cb
        )
    }
}
