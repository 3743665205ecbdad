/*
 * Logs in through the bridge using the stored Apple ID, password and a verification code, passing
 * the secondary flag through unchanged.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import credentials.AppleCredentials

internal suspend fun loginWithCodeRequest(
    bridge: Bridge,
    credentials: AppleCredentials,
    code: String,
    isSecondary: Boolean,
) = bridge.loginWithCode(
    username = credentials.appleId,
    password = credentials.password,
    code = code,
    isSecondary = isSecondary,
)
