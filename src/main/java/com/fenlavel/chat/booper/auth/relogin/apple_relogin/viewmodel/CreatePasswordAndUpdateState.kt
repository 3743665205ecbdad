/*
 * Asks the bridge to create an app-specific password for the pending Apple credentials, then moves
 * the relogin state to a Prompt carrying the returned phone number, so the user can enter the code
 * sent to that number.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.RPCException
import com.fenlavel.chat.booper.ipc.Response
import logging.Logger
import relogin.AppleReloginState

internal suspend fun AppleReloginViewModel.createPasswordAndUpdateState(
    pending: AppleReloginState.AppSpecificPassword.Requested,
) {
    // An RPCException is tracked, logged and turned into a null response; any other exception
    // reaches the caller.
    val response: Response? = try {
        bridgeManager.withResource {
            requestAppSpecificPasswordForCredentials(pending)
        }
    } catch (e: RPCException) {
        trackSignInError("CreatingAppSpecificPwd", e.code, e.message)
        Logger.withTag("Onboarding")
        Logger.log("Error creating app specific pwd: $e")
        null
    }

    // This is null when the RPC failed, the response has no data, or the data has no phone number.
    val phoneNumber = response?.data?.phoneNumber

    // A missing phone number or a caught RPC error sets Failed, keeping the same credentials.
    if (phoneNumber != null) {
        state.value = AppleReloginState.AppSpecificPassword.Prompt(
            appleCredentials = pending.appleCredentials,
            phoneNumber = phoneNumber,
        )
    } else {
        state.value = AppleReloginState.AppSpecificPassword.Failed(pending.appleCredentials, null)
    }
}
