/*
 * Starts verification with four keys through the native api. The suspending wrapper passes
 * startVerifyWithKeys to awaitSdkUnit, which supplies the callback, and the plain function returns
 * the api's Handle.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

internal suspend fun FFIBeeperSdk.runVerifyWithKeys(masterKey: String, userKey: String, selfKey: String, backupKey: String) {
    awaitSdkUnit { cb -> startVerifyWithKeys(this, masterKey, userKey, selfKey, backupKey, cb) }
}

internal fun startVerifyWithKeys(sdk: FFIBeeperSdk, masterKey: String, userKey: String, selfKey: String, backupKey: String, callback: Callback): Handle {
    return sdk.api.verifyWithKeys(masterKey, userKey, selfKey, backupKey, callback)
}
