package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import com.fenlavel.chat.booper.ipc.RPCException
import com.fenlavel.chat.booper.ipc.Response
import l7.AppleReloginState
import op.Logger

internal suspend fun AppleReloginViewModel.createPasswordAndUpdateState(
    pending: AppleReloginState.Credentials.Pending,
) {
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

    val phoneNumber = response?.data?.phoneNumber

    // A missing phone number or a caught RPC error sets Failure, keeping the same credentials.
    if (phoneNumber != null) {
        state.value = AppleReloginState.Credentials.Success(
            credentials = pending.credentials,
            phoneNumber = phoneNumber,
        )
    } else {
        state.value = AppleReloginState.Credentials.Failure(pending.credentials, null)
    }
}
