package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import h7.AppleCredentials

/**
 * The Apple token is sent as the bridge login password.
 */
internal suspend fun Bridge.loginWithCredentials(
    appleCredentials: AppleCredentials,
    isSecondary: Boolean,
): Response = login(
    username = appleCredentials.userId,
    password = appleCredentials.token,
    isSecondary = isSecondary,
)
