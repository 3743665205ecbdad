/*
 * Drives the onboarding step where a new user picks a handle and is registered through the SDK.
 * Each edit runs local format and client checks first, then a debounced availability lookup on the
 * IO dispatcher whose result is dropped if the text has since changed or a submission has started.
 * submit() registers the user only when the last published state says the name is available;
 * otherwise it reruns validation and the availability lookup and just refreshes the state. All
 * outcomes reach the UI through validationState, and isSubmitting both blocks overlapping submits
 * and silences stale availability results.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkResponseException
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import com.fenlavel.datastore.BooperDataStore
import qs.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Collects the desired handle, then registers via the SDK
 * and finishes onboarding via [NewUserState.DoneSdkState].
 */
internal class PickUsernameToRegisterViaSdkViewModel : PickUsernameViewModel() {

    val sdk: BeeperSdk by inject()

    val appConfiguration: AppConfiguration by inject()

    val dataStore: BooperDataStore by inject()

    /**
     * The in-flight availability check for the latest edit; it is cancelled and replaced on every
     * change so earlier lookups do not keep running.
     */
    private var validationJob: Job? = null
    /**
     * Set for the whole duration of a submit; the availability job reads it so a late lookup
     * cannot overwrite SubmittingState or DoneSdkState.
     */
    private val isSubmitting = AtomicBoolean(false)

    /**
     * A local error short-circuits the network check and also cancels any pending lookup, so an
     * older "available" result cannot replace the error.
     */
    override fun onUsernameChanged(username: String) {
        val formatValidation = validateUsernameFormat(username)
        if (formatValidation is NewUserState.ErrorState) {
            validationState.value = formatValidation
            validationJob?.cancel()
            validationJob = null
            return
        }

        val clientValidation = validateUsername(username)
        if (clientValidation is NewUserState.ErrorState) {
            validationState.value = clientValidation
            validationJob?.cancel()
            validationJob = null
            return
        }

        // Typing "ab" then "abc" within 200 ms cancels the "ab" job here; if it still wakes, the
        // text check below sees "abc" != "ab" and returns.
        validationJob?.cancel()
        validationJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Debounce typing before checking availability
                delay(200)
                // Skip the check if the text changed during the 200 ms debounce or a submission is running.
                if (usernameFlow.value.text != username || isSubmitting.get()) return@launch
                validationState.value = NewUserState.UsernameCheckingState

                val domain = appConfiguration.activeEnvironment().domain
                val isAvailable = sdk.isUsernameAvailable(username, domain)
                // Repeated after the network call because the user may have typed or pressed
                // submit while the lookup was running.
                if (usernameFlow.value.text != username || isSubmitting.get()) return@launch

                if (isAvailable) {
                    validationState.value = NewUserState.UsernameAvailableState
                } else {
                    validationState.value = NewUserState.UsernameNotAvailableState
                }
            } catch(t: Throwable) {
                t.printStackTrace()
                if (usernameFlow.value.text != username || isSubmitting.get()) return@launch

                // SDK errors supply their own display text; any other throwable falls back to the
                // generic availability message.
                val errorMessage = (t as? SdkResponseException)
                    ?.getTranslatedOrDisplayError(getApplication())
                    ?: getApplication<Application>().getString(
                        R.string.onboarding_error_checking_username_availability
                    )

                validationState.value = NewUserState.ErrorState(
                    error = errorMessage
                )
            }
        }
    }

    /**
     * Ignored while another submit is running; the flag is cleared in the finally block, so a
     * failed attempt can be retried.
     */
    fun submit() {
        if (!isSubmitting.compareAndSet(false, true)) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Registration happens only after a successful availability check; any other
                // state, including errors, leads to a fresh check instead.
                if (validationFlow.value is NewUserState.UsernameAvailableState) {
                    val username = usernameFlow.value.text
                    validationState.value = NewUserState.SubmittingState

                    // The data store is told registration has begun before the SDK call, and
                    // completeSdkRegistration runs only after it returns None.
                    dataStore.beginSdkRegistration()
                    Logger2.tag("LoginOAUTH").info("Registering user")
                    val nextStep = sdk.registerUser(
                        username = username,
                        displayName = username
                    )

                    // Any further login step is treated as a failure and shown with the generic
                    // message, leaving the registration marked as begun but not completed.
                    if (nextStep != BeeperLoginStep.None) {
                        Logger2.tag("LoginOAUTH").e("Error, unexpected next login step: $nextStep")
                        validationState.value = NewUserState.ErrorState(
                            getApplication<Application>().getString(
                                R.string.onboarding_error_checking_username_availability
                            )
                        )
                        return@launch
                    }

                    Logger2.tag("LoginOAUTH").info("Successfully registered via SDK")
                    trackAccountCreated()
                    dataStore.completeSdkRegistration()
                    validationState.value = NewUserState.DoneSdkState(SignInCredentials.NoOp, username)
                } else {
                    // Repeats the client rules because submit can be pressed while the state still
                    // holds an error or a check is pending.
                    val username = usernameFlow.value.text

                    val validationError = validateUsername(username)
                    if (validationError is NewUserState.ErrorState) {
                        validationState.value = validationError
                        return@launch
                    }

                    val domain = appConfiguration.activeEnvironment().domain
                    val isAvailable = sdk.isUsernameAvailable(username, domain)
                    validationState.value = if (isAvailable)
                        NewUserState.UsernameAvailableState
                    else
                        NewUserState.UsernameNotAvailableState
                }
            } catch(t: Throwable) {
                Logger2.tag("LoginOAUTH").e("Throwable: $t")

                val errorMessage = (t as? SdkResponseException)
                    ?.getTranslatedOrDisplayError(getApplication())
                    ?: getApplication<Application>().getString(
                        R.string.onboarding_error_checking_username_availability
                    )

                validationState.value = NewUserState.ErrorState(
                    error = errorMessage
                )
            } finally {
                // Runs on success, early return and failure alike, so the guard never stays set.
                isSubmitting.set(false)
            }
        }
    }
}
