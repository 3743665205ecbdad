package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import l7.AppleReloginState

internal suspend fun Bridge.requestAppSpecificPasswordForCredentials(
    pending: AppleReloginState.Credentials.Pending,
): Response {
    val userId = pending.credentials.userId
    val token = pending.credentials.token

    // This overload passes the user ID and token, with no verification code.
    return createAppSpecificPassword(userId, token)
}
