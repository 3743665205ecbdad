package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.ipc.Bridge
import credentials.AppleCredentials
import kotlinx.coroutines.delay
import relogin.AppleReloginState
import relogin.TwoFactorState

abstract class AppleReloginViewModel : ViewModel() {

    // Polls every 100 ms until the receiver has been registered.
    private suspend fun waitForReceiverRegistered() {
        // Has no timeout, so this suspends for as long as receiverRegistered stays false, and
        // returns at once if it is already true.
        while (!receiverRegistered) {
            delay(100)
        }
    }

    private suspend fun swapRegistrationsOn(bridge: Bridge) = bridge.swapRegistrations()

    private suspend fun submitAppleIdWith2FA(
        currentState: TwoFactorState,
        appleCredentials: AppleCredentials,
        code: String
    ) {
        // Read once, then passed to loginWithCode and into every state set below, so they all
        // agree on the channel.
        val isSms = currentState.isSms()
        // The code is kept in the AwaitingTwoFactor and TwoFactorFailed states but not in
        // Verified.
        val response = loginWithCode(appleCredentials, code, isSms)
        when {
            isSms -> when (response) {
                LoginResult.Success -> state.value =
                    AppleReloginState.TwoFactor.AwaitingTwoFactor(appleCredentials, code, isSms)

                LoginResult.TwoFactorRequired -> state.value =
                    AppleReloginState.TwoFactor.Verified(appleCredentials, isSms)

                LoginResult.Failed -> state.value =
                    AppleReloginState.TwoFactor.TwoFactorFailed(appleCredentials, code, isSms)
            }

            else -> when (response) {
                LoginResult.Success -> state.value =
                    AppleReloginState.TwoFactor.AwaitingTwoFactor(appleCredentials, code, isSms)

                LoginResult.TwoFactorRequired -> state.value =
                    AppleReloginState.TwoFactor.Verified(appleCredentials, isSms)

                LoginResult.Failed -> state.value =
                    AppleReloginState.TwoFactor.TwoFactorFailed(appleCredentials, code, isSms)
            }
        }
    }

    private suspend fun submitAppleSpecificPasswordCredentials(
        appleCredentials: AppleCredentials,
        appSpecificPassword: String,
        currentState: AppleReloginState.AppSpecificPassword.AppSpecificPasswordRequired
    ) {
        // Keeps the email but replaces the account password; state below still carries the
        // original appleCredentials.
        val appSpecificAppleCredentials = AppleCredentials(appleCredentials.email, appSpecificPassword)
        val success: LoginResult = login(appSpecificAppleCredentials, shouldResync = false)
        // Success and TwoFactorRequired both end in PasswordSubmitted; only Failed rejects the
        // password.
        when (success) {
            LoginResult.Success -> {
                state.value =
                    AppleReloginState.AppSpecificPassword.PasswordSubmitted(appleCredentials, appSpecificPassword)
            }

            LoginResult.TwoFactorRequired -> state.value =
                AppleReloginState.AppSpecificPassword.PasswordSubmitted(appleCredentials, appSpecificPassword)

            LoginResult.Failed -> state.value =
                AppleReloginState.AppSpecificPassword.PasswordRejected(appleCredentials, appSpecificPassword)
        }
    }
}
