/*
 * Asks the SDK's Matrix client to start verification with a user and returns its string result.
 */
package com.fenlavel.chat.booper.matrix

internal suspend fun FFIBridge.requestVerification(to: String): String {
    return sdk.matrix.startVerification(to)
}
