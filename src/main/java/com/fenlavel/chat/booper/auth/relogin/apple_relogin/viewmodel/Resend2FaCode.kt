/*
 * Requests a new 2FA code by repeating the plain login on the bridge inside the view model's
 * bridgeManager.withResource.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.RPCException
import credentials.AppleCredentials

internal suspend fun AppleReloginViewModel.resend2FACode(credentials: AppleCredentials, isSecondary: Boolean) {
    try {
        bridgeManager.withResource {
            // The bridge is the lambda's receiver, so it is passed as this.
            resend2FaLoginRequest(
                this,
                credentials,
                isSecondary,
            )
        }
    } catch (e: RPCException) {
        // Only a "two-factor" error is swallowed; anything else is rethrown.
        if (e.code != "two-factor") {
            throw e
        }
    }
}
