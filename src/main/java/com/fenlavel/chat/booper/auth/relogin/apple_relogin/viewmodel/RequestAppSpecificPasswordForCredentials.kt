/*
 * Requests an app-specific password for pending credentials, sending the Apple ID as the user and
 * the Apple ID password as the token.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import relogin.AppleReloginState

internal suspend fun Bridge.requestAppSpecificPasswordForCredentials(
    pending: AppleReloginState.AppSpecificPassword.Requested,
): Response {
    val userId = pending.appleCredentials.appleId
    val token = pending.appleCredentials.password

    return createAppSpecificPassword(userId, token)
}
