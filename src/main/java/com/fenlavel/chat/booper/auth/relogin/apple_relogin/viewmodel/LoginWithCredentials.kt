package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import credentials.AppleCredentials

/**
 * The Apple ID password is sent as the bridge login password.
 */
internal suspend fun Bridge.loginWithCredentials(
    appleCredentials: AppleCredentials,
    isSecondary: Boolean,
): Response = login(
    username = appleCredentials.appleId,
    password = appleCredentials.password,
    isSecondary = isSecondary,
)
