package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.Bridge
import relogin.AppleReloginState

/**
 * currentState must be AppSpecificPassword.Prompt; any other state throws ClassCastException.
 */
internal suspend fun submit2FaAppSpecificPasswordRequest(
    bridge: Bridge,
    currentState: AppleReloginState,
    code: String,
) = bridge.createAppSpecificPassword(
    ((currentState as AppleReloginState.AppSpecificPassword.Prompt).appleCredentials).appleId,
    code,
    "beepermini",
)
