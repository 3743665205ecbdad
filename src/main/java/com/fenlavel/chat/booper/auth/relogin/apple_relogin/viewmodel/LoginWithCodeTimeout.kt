/*
 * Wraps the code login request in a 30,000 ms coroutine timeout, so a stalled bridge call ends in
 * a TimeoutCancellationException instead of hanging.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import credentials.AppleCredentials
import kotlinx.coroutines.withTimeout

internal suspend fun loginWithCodeWithTimeout(
    bridge: Bridge,
    credentials: AppleCredentials,
    code: String,
    isSecondary: Boolean,
) = withTimeout(30_000) {
    loginWithCodeRequest(
        bridge,
        credentials,
        code,
        isSecondary,
    )
}
