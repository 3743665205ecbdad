/*
 * Stores an account-data event through the SDK, sending the content as UTF-8 bytes.
 */
package com.fenlavel.chat.booper.matrix

internal suspend fun FFIBridge.setAccountDataOnServer(event: String, content: String) {
    sdk.matrix.setAccountData(event, content.toByteArray())
}
