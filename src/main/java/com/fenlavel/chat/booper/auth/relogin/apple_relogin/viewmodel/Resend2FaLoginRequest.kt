/*
 * Calls the bridge's plain login with the Apple ID and password again, which resend2FACode uses to
 * request another code.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import credentials.AppleCredentials

internal suspend fun resend2FaLoginRequest(
    bridge: Bridge,
    credentials: AppleCredentials,
    isSecondary: Boolean,
) = bridge.login(credentials.appleId, credentials.password, isSecondary)
