package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

/**
 * How a login request to the bridge ended: signed in, stopped for a two-factor code, or failed.
 */
sealed interface LoginResult {
    data object Success : LoginResult

    data object TwoFactorRequired : LoginResult

    data object Failed : LoginResult
}
