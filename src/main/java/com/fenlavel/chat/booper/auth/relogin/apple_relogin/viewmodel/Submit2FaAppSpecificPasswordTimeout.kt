/*
 * Bounds the app-specific password request with a 15,000 ms timeout, half the code login's limit;
 * the same Prompt-state precondition applies.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import kotlinx.coroutines.withTimeout
import relogin.AppleReloginState

internal suspend fun submit2FaAppSpecificPasswordWithTimeout(
    bridge: Bridge,
    currentState: AppleReloginState,
    code: String,
) = withTimeout(15_000) {
    (submit2FaAppSpecificPasswordRequest(bridge, currentState, code))
}
