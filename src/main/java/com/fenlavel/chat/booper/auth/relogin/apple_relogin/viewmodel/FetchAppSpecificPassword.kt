/*
 * Runs requestAppSpecificPassword with the current state and code on the bridge from
 * bridgeManager.withResource; errors are not caught here.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Response
import relogin.AppleReloginState

internal suspend fun AppleReloginViewModel.fetchAppSpecificPassword(
    currentState: AppleReloginState,
    code: String,
): Response {
    return bridgeManager.withResource {
        requestAppSpecificPassword(currentState, code)
    }
}
