/*
 * Limits the credential login to 30 seconds; past that, withTimeout cancels it and throws
 * TimeoutCancellationException to the caller.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import credentials.AppleCredentials
import kotlinx.coroutines.withTimeout

internal suspend fun Bridge.loginWithTimeout(
    appleCredentials: AppleCredentials,
    isSecondary: Boolean
): Response = withTimeout(30000L) {
    loginWithCredentials(appleCredentials, isSecondary)
}
