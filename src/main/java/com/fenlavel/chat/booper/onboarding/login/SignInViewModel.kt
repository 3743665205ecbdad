/*
 * Runs sign-in once for each view model instance and exposes its progress as a state flow that
 * starts at SigningIn. The init block launches an IO coroutine in viewModelScope and calls
 * credentials.login with the active environment. A Register step ends at
 * AuthSuccessForRegisterNewUser, and a Response step ends at Error. None or null waits on the SDK
 * session state until it has a non-blank access token and is initialized, and then reports
 * Success. Any throwable from the login call or from that wait becomes Error.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import org.koin.core.component.KoinComponent
import com.fenlavel.chat.booper.sdk.initialized
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2

internal class SignInViewModel(
    private val configuration: AppConfiguration,
    private val sdk: BeeperSdk,
    private val credentials: SignInCredentials,
) : ViewModel(), KoinComponent {
    /**
     * Only the init coroutine writes this value, and collectors see SigningIn until the login
     * outcome is known.
     */
    private val mutableState = MutableStateFlow<SignInState>(SignInState.SigningIn)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The environment is read once, and this call suspends until the SDK login call
                // finishes.
                val next = credentials.login(configuration.activeEnvironment(), sdk)
                when (next) {
                    BeeperLoginStep.Register -> {
                        mutableState.value = SignInState.AuthSuccessForRegisterNewUser
                        // Returning here skips the session wait, so the state stays at
                        // AuthSuccessForRegisterNewUser.
                        return@launch
                    }
                    BeeperLoginStep.Response -> {
                        Logger2.tag("LoginOAUTH")
                        Logger2.error("SigninViewModel got unexpected next step: $next")
                        mutableState.value =
                            SignInState.Error(
                                IllegalArgumentException(
                                    "Got unexpected \"response\" as next login step"
                                )
                            )
                        return@launch
                    }
                    // JWT, password and NoOp logins always return null and end up here, as does
                    // OAuth when it returns None.
                    BeeperLoginStep.None,
                    null -> Unit
                }
                // Wait until the session has an access token and is initialized.
                sdk.sessionState.filter { state ->
                        val accessTokenMissing = state?.accessToken.isNullOrBlank()
                        // A null state fails both checks, and a token such as "  " counts as
                        // missing, so the filter keeps waiting.
                        val hasInitState = state?.initialized == true
                        Logger2.debug("has access token: $accessTokenMissing")
                        !accessTokenMissing && hasInitState
                    }
                    .first()
                // This is reached only after the first matching emission, and there is no timeout,
                // so until then the state stays at SigningIn.
                mutableState.value = SignInState.Success
            } catch (e: Throwable) {
                // Both login failures and failures during the session wait land here.
                Logger2.error(e)
                mutableState.value = SignInState.Error(e)
            }
        }
    }
}
