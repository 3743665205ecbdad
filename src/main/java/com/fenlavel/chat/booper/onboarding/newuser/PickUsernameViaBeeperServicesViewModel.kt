/*
 * Drives the username step of new-user onboarding: it checks availability live as the user types,
 * then registers the account with the backend API. onUsernameChanged runs local format and rule
 * checks, then starts a debounced background availability lookup. That lookup writes its result to
 * validationState only if the text is still the one it checked. submit revalidates and sends a
 * registration request with the lead token and request id; on receiving a token it stores whoami,
 * marks the session and publishes DoneJwtState. job holds the single pending lookup, and
 * submitting stops submissions from overlapping.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.newuser.NewUserState.*
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ipc.RPCException
import com.fenlavel.chat.booper.services.BackendErrorResponse
import com.fenlavel.chat.booper.services.BeeperServicesImpl
import com.fenlavel.chat.booper.services.HttpError
import com.fenlavel.chat.booper.services.RegisterUserRequest
import com.fenlavel.datastore.BooperDataStore
import io.ktor.client.call.body
import io.ktor.http.Url
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * leadToken and requestId are never inspected here; they are passed unchanged into the
 * RegisterUserRequest built in submit.
 */
internal class PickUsernameViaBeeperServicesViewModel(
    private val leadToken: String,
    private val requestId: String,
) : PickUsernameViewModel(), KoinComponent {
    private val beeperSdk: BeeperSdk by inject()
    private val appConfiguration: AppConfiguration by inject()
    private val dataStore: BooperDataStore by inject()
    private val userManager: UserManager by inject()

    /**
     * The pending availability lookup, if any; each change replaces it, so at most one is alive at
     * a time.
     */
    private var job: Job? = null

    // Guards against running more than one submission at a time
    private val submitting = AtomicBoolean(false)

    override fun onUsernameChanged(username: String) {
        val usernameFormatError = validateUsernameFormat(username)

        if (usernameFormatError is ErrorState) {
            validationState.value = usernameFormatError
            // Cancelling here stops a lookup started for earlier, valid text from finishing later
            // and overwriting this error with an availability result.
            job?.cancel()
            job = null
            return
        }

        val validationState = validateUsername(username)

        if (validationState is ErrorState) {
            this.validationState.value = validationState
            job?.cancel()
            job = null
            return
        }

        // Cancelling during the delay aborts the wait, so keystrokes less than 200 ms apart lead
        // to only one network lookup, for the last text.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Debounce typing before checking availability
                delay(200)

                // If the text changed during the delay, a newer call owns the state and this one
                // quietly stops.
                if (usernameFlow.value.text != username) {
                    return@launch
                }

                this@PickUsernameViaBeeperServicesViewModel.validationState.value = UsernameCheckingState

                val available = beeperSdk.checkUsernameAvailability(
                    localpart = username,
                    serverDomain = appConfiguration.activeEnvironment().domain,
                )

                // The lookup may be slow; for example, a result for "ann" that arrives after the
                // user typed "anna" is dropped here.
                if (usernameFlow.value.text != username) {
                    return@launch
                }

                this@PickUsernameViaBeeperServicesViewModel.validationState.value = if (available) {
                    UsernameAvailableState
                } else {
                    UsernameNotAvailableState
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (usernameFlow.value.text != username) {
                    return@launch
                }
                this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                    ErrorState(getApplication<Application>().getString(R.string.onboarding_error_checking_username_availability))
            }
        }
    }

    fun submit() {
        // compareAndSet fails while a submission is still running, so repeated taps start at most
        // one registration.
        if (!submitting.compareAndSet(false, true)) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                try {
                    // The current text is revalidated because it may have changed since the last
                    // check; availability itself is left to the server.
                    val validationState = validateUsername(usernameFlow.value.text)
                    this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                        validationState
                    if (validationState is ErrorState) {
                        return@launch
                    }

                    // This runs before the request, so a failed registration below still leaves
                    // the onboarding step cleared.
                    dataStore.clearOnboardingStep()

                    Logger2.info("Registering user")
                    // A fresh client is built on each submit from the active environment's API
                    // server URL.
                    val beeperServices = BeeperServicesImpl(Url(appConfiguration.activeEnvironment().apiServer))
                    val response = beeperServices.registerUser(
                        RegisterUserRequest(
                            leadToken = leadToken,
                            username = usernameFlow.value.text,
                            userLoginRequestId = requestId,
                        )
                    )
                    val jwtToken = response.token
                    // A reply without a token counts as failure: its error field is logged and a
                    // generic message is shown.
                    if (jwtToken != null) {
                        try {
                            Logger2.info("Successfully registered and now have a token: will login with JWT")
                            val whoami = response.whoami
                            // whoami is optional; when it is missing the JWT login still proceeds.
                            if (whoami != null) {
                                userManager.setWhoami(whoami)
                            }
                            trackAccountCreated()
                            dataStore.setOnboardingNewUserSession()
                            this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                                DoneJwtState(
                                    jwtToken = jwtToken,
                                    username = usernameFlow.value.text,
                                )
                        } catch (t: RPCException) {
                            Logger2.warn(t, null)
                            this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                                ErrorState(
                                    getApplication<Application>().getString(R.string.onboarding_error_generating_recovery_code)
                                )
                        }
                    } else {
                        Logger2.error("Error: ${response.error}")
                        this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                            ErrorState(
                                getApplication<Application>().getString(R.string.onboarding_error_checking_username_availability)
                            )
                    }
                } catch (t: Throwable) {
                    // For HTTP errors the body is parsed as BackendErrorResponse; runCatching
                    // turns an unparseable body into null, which selects the generic message,
                    // while a server-supplied error text is shown as is.
                    if (t is HttpError) {
                        val errorResult: BackendErrorResponse? =
                            runCatching { t.response.body<BackendErrorResponse?>() }.getOrNull()
                        Logger2.error("Http error response: $errorResult")
                        val errorMessage = errorResult?.error
                        this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                            if (errorMessage != null) {
                                ErrorState(
                                    errorMessage
                                )
                            } else {
                                ErrorState(
                                    getApplication<Application>().getString(R.string.onboarding_error_checking_username_availability)
                                )
                            }
                    } else {
                        Logger2.error("Throwable: " + t)
                        this@PickUsernameViaBeeperServicesViewModel.validationState.value =
                            ErrorState(
                                getApplication<Application>().getString(R.string.onboarding_error_checking_username_availability)
                            )
                    }
                }
            } finally {
                // The flag is reset on every exit, including the early return on a validation
                // error, so the user can submit again.
                submitting.set(false)
            }
        }
    }
}
