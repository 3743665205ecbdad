/*
 * Runs an email sign-in screen as a state machine over GetStartedState, held in a private
 * MutableStateFlow and exposed read-only as state. The UI edits input through the update methods
 * and starts work through requestCode, requestCodeAgain and submitCode, each of which acts only in
 * the states it lists and does nothing in the rest. The main path is InputEmail, then
 * RequestingCode, then InputCode, then SubmittingCode, ending in WaitListed, CreateNewUser,
 * LoginTokenLoaded or an error state that carries a message and timestamp. Network calls run in
 * viewModelScope on a service client built fresh for each call, and each new state copies the
 * environment from the state before it.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.services.BackendErrorResponse
import com.fenlavel.chat.booper.services.BeeperServicesImpl
import com.fenlavel.chat.booper.services.EmailChallengeCodeRequest
import com.fenlavel.chat.booper.services.EmailChallengeRequest
import com.fenlavel.chat.booper.services.HttpError
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import io.ktor.client.call.body
import io.ktor.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import org.koin.core.component.KoinComponent

/**
 * The application supplies localized error strings, the data store supplies onboarding flags, the
 * user manager receives the signed-in identity, and analytics records login events.
 */
class GetStartedScreenViewModel(
    private val application: Application,
    private val appConfiguration: AppConfiguration,
    private val dataStore: BooperDataStore,
    private val userManager: UserManager,
    private val analytics: Analytics,
) : ViewModel(), KoinComponent {

    /**
     * Starts on an empty email entry, tagged with the environment that is active when the view
     * model is built.
     */
    private val stateFlow =
        MutableStateFlow<GetStartedState>(
            GetStartedState.InputEmail("", appConfiguration.activeEnvironment())
        )
    /**
     * This is a read-only view of stateFlow, so only this class can move the screen between
     * states.
     */
    val state = stateFlow.asStateFlow()

    init {
        // The launched job is not kept anywhere, so later data store calls in this class do not
        // wait for it to finish.
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.awaitReady()
        }
    }

    /**
     * The server URL is read from the configuration on every call, not from the state's
     * environment. If the active environment changes mid-flow, the next request goes to the new
     * server while the state still carries the old environment.
     */
    private fun createApiService(): BeeperServicesImpl {
        val environment = appConfiguration.activeEnvironment()
        return BeeperServicesImpl(Url(environment.apiServer))
    }

    /**
     * Returns to email entry from the code stage, the waitlist, a code-submission error or an
     * in-flight request, keeping the email and environment. Every other state, CodeRequestError
     * included, stays as it is.
     */
    fun clearError() {
        when (val state = state.value) {
            is GetStartedState.SubmittingCode,
            is GetStartedState.LoginTokenLoaded,
            is GetStartedState.CodeRequestError,
            is GetStartedState.InputEmail,
            is GetStartedState.InputUsernamePassword,
            is GetStartedState.CreateNewUser -> Unit

            is GetStartedState.InputCode,
            is GetStartedState.WaitListed,
            is GetStartedState.CodeSubmissionError,
            is GetStartedState.RequestingCode ->
                stateFlow.value = GetStartedState.InputEmail(state.email, state.environment)
        }.let {} // Ensure the when statement is exhaustive
    }

    /**
     * Works only from InputEmail or CodeRequestError, so a repeated tap while a request is running
     * falls into the Unit branch and does nothing.
     */
    fun requestCode() {
        when (val state = state.value) {
            is GetStartedState.InputEmail,
            is GetStartedState.CodeRequestError -> {
                val email = state.email.trim()
                val emailAddressPattern = Patterns.EMAIL_ADDRESS
                // An address that fails the platform pattern never reaches the network. It goes
                // straight to CodeRequestError, carrying the trimmed email and the invalid-email
                // message.
                if (emailAddressPattern.matcher(email).matches()) {
                    val environment = state.environment
                    // The untrimmed text is kept so that a network failure puts back exactly what
                    // the user typed, spaces included.
                    val stateEmail = state.email
                    // RequestingCode is set before the coroutine starts, which closes the guard on
                    // this method at once.
                    stateFlow.value = GetStartedState.RequestingCode(email, environment)
                    viewModelScope.launch {
                        try {
                            // The saved onboarding step is cleared before any request, so it is
                            // reset even if the request later fails.
                            dataStore.clearOnboardingStep()
                            val api = createApiService()
                            // beginLogin yields a request id. That id is sent with the email
                            // challenge and stored in InputCode, and submitCode later needs it.
                            val loginRequest = api.beginLogin()
                            createApiService()
                                .requestEmailChallenge(
                                    EmailChallengeRequest(email, loginRequest.request)
                                )
                            // Analytics runs in its own coroutine, so InputCode is set without
                            // waiting on the data store read. A failure inside it is outside the
                            // surrounding try.
                            viewModelScope.launch {
                                val isNewAccount: Boolean? = dataStore.onboardingNewUserSession()
                                // When the new-user flag is unknown, the extra argument is null
                                // and no "is new user" pair is built.
                                analytics.trackWithContext(
                                    "Login Code Sent",
                                    "email" to email,
                                    "bi" to true,
                                    isNewAccount?.let { "is new user" to it }
                                )
                            }
                            stateFlow.value =
                                GetStartedState.InputCode(
                                    loginRequest.request, "", email, environment
                                )
                        } catch (throwable: Throwable) {
                            when (throwable) {
                                is HttpError -> {
                                    // Reading the error body is wrapped in runCatching. An empty
                                    // or unparsable body therefore falls back to the network-error
                                    // string and does not throw out of the catch block.
                                    val errorResponse = runCatching { throwable.response.body<BackendErrorResponse?>() }.getOrNull()
                                    val error = errorResponse?.error
                                        ?: application.getString(
                                            R.string.onboarding_login_network_error
                                        )
                                    stateFlow.value =
                                        GetStartedState.CodeRequestError(
                                            error, System.currentTimeMillis(), stateEmail, environment
                                        )
                                }
                                else -> {
                                    // Non-HTTP failures show the exception's own message when it
                                    // has one, otherwise the generic login-failed string.
                                    val error = throwable.message
                                        ?: application.getString(R.string.onboarding_login_failed)
                                    stateFlow.value =
                                        GetStartedState.CodeRequestError(
                                            error, System.currentTimeMillis(), stateEmail, environment
                                        )
                                }
                            }
                        }
                    }
                } else
                    stateFlow.value =
                        GetStartedState.CodeRequestError(
                            application.getString(
                                R.string.onboarding_invalid_email
                            ),
                            System.currentTimeMillis(), email, state.environment
                        )
            }

            is GetStartedState.InputCode,
            is GetStartedState.InputUsernamePassword,
            is GetStartedState.CreateNewUser,
            is GetStartedState.WaitListed,
            is GetStartedState.CodeSubmissionError,
            is GetStartedState.RequestingCode,
            is GetStartedState.SubmittingCode,
            is GetStartedState.LoginTokenLoaded -> Unit
        }.let {} // Ensure the when statement is exhaustive
    }

    /**
     * Repeats the request from InputCode or RequestingCode. It runs beginLogin again, so the
     * resulting InputCode carries a fresh request id and an empty code. Unlike requestCode, it
     * does not trim the email, clear the onboarding step or send analytics.
     */
    fun requestCodeAgain() {
        when (val state = state.value) {
            is GetStartedState.RequestingCode,
            is GetStartedState.InputCode -> {
                val email = state.email
                val emailAddressPattern = Patterns.EMAIL_ADDRESS
                // The email normally arrives already validated by requestCode, but the check still
                // routes a bad address to CodeRequestError.
                if (emailAddressPattern.matcher(email).matches()) {
                    val environment = state.environment
                    // RequestingCode is itself an accepted state here, so another tap can start a
                    // second request while one is running. Whichever request finishes last sets
                    // the state.
                    stateFlow.value = GetStartedState.RequestingCode(email, environment)
                    viewModelScope.launch {
                        try {
                            val api = createApiService()
                            val loginRequest = api.beginLogin()
                            createApiService().requestEmailChallenge(
                                EmailChallengeRequest(email, loginRequest.request)
                            )
                            stateFlow.value =
                                GetStartedState.InputCode(
                                    loginRequest.request, "", email, environment
                                )
                        } catch (throwable: Throwable) {
                            when (throwable) {
                                is HttpError -> {
                                    val errorResponse = runCatching { throwable.response.body<BackendErrorResponse?>() }.getOrNull()
                                    val error = errorResponse?.error
                                        ?: application.getString(
                                            R.string.onboarding_login_network_error
                                        )
                                    // Errors land in CodeRequestError, from which requestCode, not
                                    // this method, is the retry path.
                                    stateFlow.value =
                                        GetStartedState.CodeRequestError(
                                            error, System.currentTimeMillis(), email, environment
                                        )
                                }
                                else -> {
                                    val error = throwable.message
                                        ?: application.getString(R.string.onboarding_login_failed)
                                    stateFlow.value =
                                        GetStartedState.CodeRequestError(
                                            error, System.currentTimeMillis(), email, environment
                                        )
                                }
                            }
                        }
                    }
                } else
                    stateFlow.value =
                        GetStartedState.CodeRequestError(
                            application.getString(
                                R.string.onboarding_invalid_email
                            ),
                            System.currentTimeMillis(), email, state.environment
                        )
            }

            is GetStartedState.InputEmail,
            is GetStartedState.InputUsernamePassword,
            is GetStartedState.CreateNewUser,
            is GetStartedState.WaitListed,
            is GetStartedState.CodeSubmissionError,
            is GetStartedState.CodeRequestError,
            is GetStartedState.SubmittingCode,
            is GetStartedState.LoginTokenLoaded -> Unit
        }.let {} // Ensure the when statement is exhaustive
    }

    /**
     * Works from InputCode or CodeSubmissionError, so a user can retry after an error without
     * retyping. The request id and email come from the current state.
     */
    fun submitCode() {
        when (val state = state.value) {
            is GetStartedState.InputCode,
            is GetStartedState.CodeSubmissionError -> {
                val loginRequest = state.loginRequest
                val code = state.code
                val email = state.email
                val environment = state.environment
                // A code that fails isValidCode goes to CodeSubmissionError with the raw code as
                // typed. A valid code is sent in normalized form, and that form is kept in every
                // later state.
                if (isValidCode(code)) {
                    val normalizedCode = normalizeCode(code)
                    // SubmittingCode is set before the coroutine starts, which closes the guard
                    // against a second submit.
                    stateFlow.value =
                        GetStartedState.SubmittingCode(
                            loginRequest, normalizedCode, email, environment
                        )
                    viewModelScope.launch {
                        try {
                            val emailChallengeCodeResponse =
                                createApiService()
                                    .submitEmailChallengeCode(
                                        EmailChallengeCodeRequest(loginRequest, normalizedCode)
                                    )
                            val whoAmI = emailChallengeCodeResponse.whoami
                            val accessToken = emailChallengeCodeResponse.token
                            val leadToken = emailChallengeCodeResponse.leadToken
                            val customerLead = emailChallengeCodeResponse.customerLead
                            // The response's own customer lead takes priority, then the one inside
                            // whoami, and true is the default. For example, no top-level lead and
                            // a whoami lead with isFree false gives false; with neither present,
                            // the result is true.
                            val isFreeAccount =
                                customerLead?.isFree ?: whoAmI?.userInfo?.customerLead?.isFree
                                ?: true
                            val usernameSuggestions =
                                emailChallengeCodeResponse.usernameSuggestions ?: emptyList()
                            // The branches are checked in order. A waitlist entry wins even when a
                            // token is present. A missing or blank token then leads either to
                            // account creation or to an error. Only a non-blank token completes
                            // the login.
                            when {
                                emailChallengeCodeResponse.waitlist != null -> {
                                    stateFlow.value = GetStartedState.WaitListed(email, environment)
                                }
                                accessToken.isNullOrBlank() -> {
                                    when {
                                        // A non-blank lead token without an access token leads to
                                        // account creation. It carries the lead token, username
                                        // suggestions (empty if none were sent) and the
                                        // free-account flag.
                                        !leadToken.isNullOrBlank() -> {
                                            // With analytics enabled the "Login Complete" event
                                            // is tracked; with it disabled, pending events are
                                            // only flushed.
                                            if (!analytics.isEnabled()) {
                                                // With analytics disabled, the pending events are
                                                // flushed and nothing is tracked.
                                                analytics.flush()
                                            } else {
                                                viewModelScope.launch {
                                                    val isNewAccount: Boolean? = dataStore.onboardingNewUserSession()
                                                    // "is user" is false here because the login has no
                                                    // account yet; the token branch sends true.
                                                    analytics.trackWithContext(
                                                        "Login Complete",
                                                        "is user" to false,
                                                        "bi" to true,
                                                        isNewAccount?.let { "is new user" to it }
                                                    )
                                                }
                                            }
                                            stateFlow.value =
                                                GetStartedState.CreateNewUser(
                                                    isFreeAccount,
                                                    leadToken,
                                                    loginRequest,
                                                    normalizedCode,
                                                    email,
                                                    usernameSuggestions,
                                                    environment
                                                )
                                        }
                                        else -> {
                                            // Neither token came back. The server's error text is
                                            // shown if present, otherwise the generic
                                            // submission-failed string.
                                            val error =
                                                emailChallengeCodeResponse.error
                                                    ?: application.getString(
                                                        R.string.onboarding_code_submission_failed
                                                    )
                                            Logger.log("Code submission failed (Not token or leadtoken on results): $error")
                                            stateFlow.value =
                                                GetStartedState.CodeSubmissionError(
                                                    error,
                                                    System.currentTimeMillis(),
                                                    loginRequest,
                                                    normalizedCode,
                                                    email,
                                                    environment
                                                )
                                        }
                                    }
                                }
                                else -> {
                                    // The identity is stored only when the response includes it,
                                    // and always before the state changes to LoginTokenLoaded.
                                    if (whoAmI != null) {
                                        userManager.setWhoami(whoAmI)
                                    }
                                    if (!analytics.isEnabled()) {
                                        analytics.flush()
                                    } else {
                                        viewModelScope.launch {
                                            val isNewAccount: Boolean? = dataStore.onboardingNewUserSession()
                                            analytics.trackWithContext(
                                                "Login Complete",
                                                "is user" to true,
                                                "bi" to true,
                                                isNewAccount?.let { "is new user" to it }
                                            )
                                        }
                                    }
                                    // accessToken is known here to be non-null and non-blank,
                                    // because the branch above handles the null and blank cases.
                                    stateFlow.value =
                                        GetStartedState.LoginTokenLoaded(
                                            accessToken,
                                            isFreeAccount,
                                            loginRequest,
                                            normalizedCode,
                                            email,
                                            environment
                                        )
                                }
                            }
                        } catch (throwable: Throwable) {
                            // Every submission failure is logged before its message is chosen.
                            Logger.logThrowable(throwable)
                            when (throwable) {
                                is HttpError -> {
                                    // As in requestCode, a body that cannot be read becomes null,
                                    // and the generic message is used.
                                    val errorResponse = runCatching { throwable.response.body<BackendErrorResponse?>() }.getOrNull()
                                    Logger.log("Http error response: $errorResponse")
                                    val error = errorResponse?.error
                                        ?: application.getString(
                                            R.string.onboarding_code_submission_failed
                                        )
                                    stateFlow.value =
                                        GetStartedState.CodeSubmissionError(
                                            error,
                                            System.currentTimeMillis(),
                                            loginRequest,
                                            normalizedCode,
                                            email,
                                            environment
                                        )
                                }
                                else -> {
                                    // Unlike requestCode, non-HTTP failures here never show the
                                    // exception message, only the generic submission-failed
                                    // string.
                                    val error =
                                        application.getString(R.string.onboarding_code_submission_failed)
                                    stateFlow.value =
                                        GetStartedState.CodeSubmissionError(
                                            error,
                                            System.currentTimeMillis(),
                                            loginRequest,
                                            normalizedCode,
                                            email,
                                            environment
                                        )
                                }
                            }
                        }
                    }
                } else
                    stateFlow.value =
                        GetStartedState.CodeSubmissionError(
                            application.getString(R.string.onboarding_invalid_code),
                            System.currentTimeMillis(),
                            loginRequest,
                            code,
                            email,
                            environment
                        )
            }

            is GetStartedState.InputUsernamePassword,
            is GetStartedState.InputEmail,
            is GetStartedState.CreateNewUser,
            is GetStartedState.WaitListed,
            is GetStartedState.CodeRequestError,
            is GetStartedState.RequestingCode,
            is GetStartedState.SubmittingCode,
            is GetStartedState.LoginTokenLoaded -> Unit
        }.let {} // Ensure the when statement is exhaustive
    }

    /** Typing an address from CodeRequestError returns to InputEmail, which removes the error. */
    fun updateEmail(email: String) {
        // Every other state ignores the input, so text typed while a request is running is
        // dropped.
        when (val state = state.value) {
            is GetStartedState.InputEmail,
            is GetStartedState.CodeRequestError ->
                stateFlow.value = GetStartedState.InputEmail(email, state.environment)
            else -> Unit
        }
    }

    /**
     * This only has an effect in InputUsernamePassword. copy keeps the password as it is.
     */
    fun updateUsername(username: String) {
        val state = state.value
        if (state is GetStartedState.InputUsernamePassword) stateFlow.value = state.copy(username = username)
    }

    /**
     * This only has an effect in InputUsernamePassword. copy keeps the username as it is.
     */
    fun updatePassword(password: String) {
        val state = state.value
        if (state is GetStartedState.InputUsernamePassword) stateFlow.value = state.copy(password = password)
    }

    /** Long press on the logo: from email entry to username/password sign-in. */
    fun showUsernamePasswordLogin() {
        // Both fields start empty, and the typed email is not carried over. The environment is
        // kept.
        when (val state = state.value) {
            is GetStartedState.InputEmail,
            is GetStartedState.CodeRequestError ->
                stateFlow.value = GetStartedState.InputUsernamePassword("", "", state.environment)
            else -> Unit
        }
    }

    /** The email-login link of username/password mode: back to an empty email entry. */
    fun showEmailLogin() {
        // Any state other than InputUsernamePassword is left unchanged.
        val state = state.value
        if (state is GetStartedState.InputUsernamePassword) stateFlow.value = GetStartedState.InputEmail("", state.environment)
    }

    /**
     * Editing the code from CodeSubmissionError returns to InputCode, which clears the error while
     * keeping the request id, email and environment. For example, an error for code "12" followed
     * by typing "123" gives InputCode with "123".
     */
    fun updateCode(code: String) {
        when (val state = state.value) {
            is GetStartedState.InputCode,
            is GetStartedState.CodeSubmissionError ->
                stateFlow.value =
                    GetStartedState.InputCode(state.loginRequest, code, state.email, state.environment)

            is GetStartedState.InputEmail,
            is GetStartedState.InputUsernamePassword,
            is GetStartedState.CreateNewUser,
            is GetStartedState.WaitListed,
            is GetStartedState.CodeRequestError,
            is GetStartedState.RequestingCode,
            is GetStartedState.SubmittingCode,
            is GetStartedState.LoginTokenLoaded -> Unit
        }.let {} // Ensure the when statement is exhaustive
    }
}
