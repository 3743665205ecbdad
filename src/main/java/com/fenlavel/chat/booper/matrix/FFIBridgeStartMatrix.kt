/*
 * Starts the SDK's Matrix client with one suspending call.
 */
package com.fenlavel.chat.booper.matrix

internal suspend fun FFIBridge.startMatrix() {
    sdk.matrix.start()
}
