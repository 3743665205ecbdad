/*
 * Starts the single bridge named by its id through the SDK's bridge manager.
 */
package com.fenlavel.chat.booper.matrix

internal suspend fun FFIBridge.startBridge(bridgeId: String) {
    sdk.bridges.startBridge(bridgeId)
}
