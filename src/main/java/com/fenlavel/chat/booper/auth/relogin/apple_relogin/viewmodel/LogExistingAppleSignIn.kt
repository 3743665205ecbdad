/*
 * Logs that an Apple sign-in already exists and that existing Apple IDs should be signed out
 * before starting.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import logging.Logger

internal fun AppleReloginViewModel.logExistingAppleSignIn() {
    Logger.withTag("Relogin")
    Logger.log(
        "AppleSignInViewModel detected an existing Apple sign in ->" +
            "should sign out from the existing AppleIds before starting"
    )
}
