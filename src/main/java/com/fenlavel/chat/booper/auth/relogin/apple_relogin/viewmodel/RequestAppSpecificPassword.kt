package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.Response
import relogin.AppleReloginState

internal suspend fun Bridge.requestAppSpecificPassword(
    currentState: AppleReloginState,
    code: String,
): Response {
    // Callers must pass an AppSpecificPassword.Prompt state; any other state throws
    // ClassCastException here.
    val state = currentState as AppleReloginState.AppSpecificPassword.Prompt
    val token = state.appleCredentials.password
    return this.createAppSpecificPassword(token, code, "examplechat")
}
