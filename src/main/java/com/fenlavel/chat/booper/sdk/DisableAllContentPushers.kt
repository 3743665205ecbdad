/*
 * Asks the SDK to disable every content pusher, and errors are not caught here.
 */
package com.fenlavel.chat.booper.sdk

suspend fun disableAllContentPushers(sdk: FFIBeeperSdk) {
    sdk.suspendSdkCall { cb ->
        sdk.api.disableAllContentPushers(cb)
    }
}
