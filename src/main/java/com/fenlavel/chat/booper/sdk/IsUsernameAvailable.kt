/*
 * Reports a username as available only when the SDK's trimmed UTF-8 reply is exactly true.
 */
package com.fenlavel.chat.booper.sdk

suspend fun FFIBeeperSdk.isUsernameAvailable(username: String, domain: String): Boolean {
    val data = awaitSdkData {
        this.api.isUsernameAvailable(username, domain, it)
    }
    return String(data, Charsets.UTF_8).trim() == "true"
}
