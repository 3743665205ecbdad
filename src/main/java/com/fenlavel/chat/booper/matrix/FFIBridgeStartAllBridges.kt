/*
 * Starts the SDK as a whole with one suspending call.
 */
package com.fenlavel.chat.booper.matrix

internal suspend fun FFIBridge.startAllBridges() {
    sdk.start()
}
