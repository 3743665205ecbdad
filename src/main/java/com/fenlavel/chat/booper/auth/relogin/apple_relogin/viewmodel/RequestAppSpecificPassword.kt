package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import l7.AppleReloginState

internal suspend fun Bridge.requestAppSpecificPassword(
    currentState: AppleReloginState,
    code: String,
): Response {
    // Callers must pass a Credentials.Success state; any other state throws ClassCastException
    // here.
    val state = currentState as AppleReloginState.Credentials.Success
    val token = state.credentials.token
    return this.createAppSpecificPassword(token, code, "examplechat")
}
