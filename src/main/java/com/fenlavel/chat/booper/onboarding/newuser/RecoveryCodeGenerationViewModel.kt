/*
 * Runs the screen that creates an account recovery code, lets the user keep it in the platform
 * password manager or write it down, and then tells the SDK the code is stored. Construction
 * launches tryGenerateRecoveryCode, which fills in the email, then does one of two things: in the
 * forced flow it deletes all bridges, otherwise it restores a settled state that onCleared left in
 * PendingStateHolder. Every step writes the single uiState flow, which usually moves from Loading
 * through Generating and Generated to Confirming and then Done or Error. If confirming fails with
 * M_FORBIDDEN, a fresh code is generated and an email challenge is sent, and the screen waits in
 * ReauthRequired. It leaves that state once a six-digit code yields a token for
 * sdk.completeReauth, which returns it to Generated.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkResponseException
import com.fenlavel.chat.booper.services.BeeperServicesImpl
import com.fenlavel.chat.booper.services.EmailChallengeCodeRequest
import com.fenlavel.chat.booper.services.EmailChallengeRequest
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.system.RecoveryCodeDao
import com.fenlavel.database.persistent.system.RecoveryCodeInfoEntity
import app.crash.CrashLogger
import io.ktor.http.g0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import qs.a_2

/**
 * route.forced chooses the reauth flow and route.email seeds email; work starts as soon as an
 * instance is built.
 */
class RecoveryCodeGenerationViewModel(
    route: RecoveryCodeGenerationDestination,
    internal val application: Application,
    private val appConfiguration: AppConfiguration,
    private val sdk: BeeperSdk,
    private val whoAmIProvider: WhoAmIProvider,
    private val systemRepository: RecoveryCodeDao,
    private val errorReporter: CrashLogger,
    private val cloudChatNetworkRepository: CloudChatNetworkRepository,
    private val stateHolder: PendingStateHolder,
) : ViewModel(), org.koin.core.component.KoinComponent {
    /**
     * Lazy, so the CredentialManager is created only when the password manager is first used.
     */
    private val credentialManager: CredentialManager by lazy { CredentialManager.create(application) }

    /**
     * Internal and mutable so code in this module can write it; the UI observes the read-only
     * uiStateFlow, and the first value is Loading.
     */
    internal val uiState =
        MutableStateFlow<RecoveryCodeState>(RecoveryCodeState.Loading)
    val uiStateFlow: StateFlow<RecoveryCodeState> = uiState.asStateFlow()

    /**
     * Fixed for the instance's life: when true, bridges are deleted first and no persisted state
     * is restored.
     */
    private val isReauthFlow = route.forced
    /**
     * A blank route email counts as absent, which makes tryGenerateRecoveryCode look it up; only
     * this class can reassign it.
     */
    var email = route.email?.takeIf { it.isNotBlank() }
        private set

    init {
        viewModelScope.launch(Dispatchers.IO) { tryGenerateRecoveryCode() }
    }

    /**
     * The last state is handed to the shared holder so that a later instance in the non-forced
     * flow can resume from it.
     */
    override fun onCleared() {
        a_2.m("RecoveryCodeGenerationViewModel")
        a_2.f("Persist state from VM ${System.identityHashCode(this)}")
        stateHolder.pendingState.set(uiState.value)
    }

    /**
     * Order matters: the email is resolved first because it decides whether the password manager
     * is offered. The forced-flow check or the restore check then runs before any new code is
     * generated.
     */
    private suspend fun tryGenerateRecoveryCode() {
        if (email == null) {
            a_2.m("RecoveryCodeGenerationViewModel")
            a_2.a("Init — email is null, fetching from WhoAmI")
            val whoAmI = whoAmIProvider.getWhoAmI()
            // The user's own email wins, then the customer lead's; if both are missing, email
            // stays null and only manual saving is offered.
            email = whoAmI?.userInfo?.email ?: whoAmI?.userInfo?.customerLead?.email
        }

        try {
            if (isReauthFlow) {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.f("Deleting all bridges before generating a new recovery code")
                // A false result aborts the flow before any code is generated; the toast is posted
                // on Main because this coroutine runs on IO.
                val bridgesDeleted = cloudChatNetworkRepository.deleteAllBridges()
                if (!bridgesDeleted) {
                    a_2.k("Failed to delete all bridges before generating a new recovery code!")
                    withContext(Dispatchers.Main) {
                        Toast
                            .makeText(
                                application,
                                application.getString(R.string.onboarding_network_error_generating_recovery_code),
                                Toast.LENGTH_LONG,
                            ).show()
                    }
                    uiState.value = RecoveryCodeState.Error
                    return
                }
            } else {
                // getAndSet(null) consumes the held state, so it is restored at most once.
                val persistedState = stateHolder.pendingState.getAndSet(null)
                // Transient states stand for work that died with the old instance, so they fall
                // through to generating a new code; for example, a held Generated state with
                // Manual chosen is shown again unchanged, while a held Confirming state starts
                // over.
                if (persistedState != null &&
                    persistedState !is RecoveryCodeState.Loading &&
                    persistedState !is RecoveryCodeState.Generating &&
                    persistedState !is RecoveryCodeState.Confirming &&
                    persistedState !is RecoveryCodeState.Reauthenticating
                ) {
                    a_2.m("RecoveryCodeGenerationViewModel")
                    a_2.f("Restored state in VM ${System.identityHashCode(this@RecoveryCodeGenerationViewModel)}: $persistedState")
                    // A submit in flight died with the old instance, so its flag is cleared.
                    uiState.value = if (persistedState is RecoveryCodeState.ReauthRequired) persistedState.copy(submitInProgress = false) else persistedState
                    return
                }
            }

            // Generating is shown while the SDK call runs, so the UI has a state between Loading
            // and Generated.
            uiState.value = RecoveryCodeState.Generating
            val recoveryCode = sdk.generateRecoveryCode()

            // A blank code is reported to the crash logger, but the flow still continues into
            // Generated.
            if (recoveryCode.isBlank()) {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.k("The recovery code is blank, that's bad")
                errorReporter.captureRuntimeException(RuntimeException("Blank recovery code"))
            } else {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.a("Generated recovery code with length: ${recoveryCode.length}")
            }
            // The password manager is offered exactly when an email exists, because the email
            // becomes the saved credential's identifier.
            val supportsPasswordManager = email != null
            val savingMethod =
                if (supportsPasswordManager) {
                    SavingMethod.PasswordManager()
                } else {
                    SavingMethod.Manual()
                }
            val state =
                RecoveryCodeState.Generated(
                    code = recoveryCode,
                    supportsPasswordManager = supportsPasswordManager,
                    savingMethod = savingMethod,
                )

            uiState.value = state
            if (state.supportsPasswordManager) {
                // email is non-null here, because supportsPasswordManager was derived from email
                // != null just above.
                triggerPasswordManager(application, email!!, state.code)
            }
        } catch (e: Exception) {
            a_2.m("RecoveryCodeGenerationViewModel")
            a_2.l(e, "Error generating recovery code")
            uiState.value = RecoveryCodeState.Error
        }
    }

    /**
     * Acts only while the state is Generated, and keeps that snapshot so that every outcome
     * rewrites it. Success leads into confirmRecoveryCodeStored. A cancel clears the chosen method
     * but keeps the option open. Any other credential error also hides the password manager
     * option, which leaves manual saving.
     */
    private fun triggerPasswordManager(
        context: Context,
        email: String,
        code: String,
    ) {
        val currentState = uiState.value
        if (currentState !is RecoveryCodeState.Generated) {
            a_2.m("RecoveryCodeGenerationViewModel")
            a_2.k("Cannot trigger password manager saving method in state: ${uiState.value}")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The email goes in as the credential's id and the recovery code as its password.
                credentialManager.createCredential(
                    context = context,
                    request = CreatePasswordRequest(email, code),
                )

                confirmRecoveryCodeStored()
            } catch (e: CreateCredentialCancellationException) {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.a("User cancelled the recovery code saving in Password Manager")
                uiState.value = currentState.copy(savingMethod = SavingMethod.Unselected)
            } catch (e: CreateCredentialException) {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.e(e, "Error saving recovery code in Password Manager")
                uiState.value =
                    currentState.copy(
                        supportsPasswordManager = false,
                        savingMethod = SavingMethod.Unselected,
                    )
            }
        }
    }

    /**
     * A Generated state is required: require fails otherwise. The method only proceeds when the
     * code was saved by the password manager or entered back correctly by hand.
     */
    fun confirmRecoveryCodeStored() {
        viewModelScope.launch {
            val currentState = uiState.value as? RecoveryCodeState.Generated
            val savingMethod = currentState?.savingMethod
            require(currentState != null && savingMethod != null) {
                "Cannot confirm recovery code stored in state: $currentState"
            }

            // Unselected, or Manual that is not verified, returns quietly and leaves the state as
            // it was.
            if (savingMethod !is SavingMethod.PasswordManager &&
                !(savingMethod is SavingMethod.Manual && savingMethod.verified)
            ) {
                return@launch
            }

            uiState.value = RecoveryCodeState.Confirming
            try {
                // The SDK call alone is not enough: the flow waits until sessionState emits a
                // value with hasBackedUpRecoveryCode set. If that doesn't happen within 30_000 ms
                // the result is null and the screen shows Error.
                sdk.confirmRecoveryCodeStored(currentState.code)
                // Wait (at most 30 seconds) for the session state to report the flag before finishing
                val finalSessionState =
                    withTimeoutOrNull(30_000L) {
                        sdk
                            .sessionState
                            .filter { it.hasBackedUpRecoveryCode }
                            .first()
                    }
                if (finalSessionState == null) {
                    a_2.m("RecoveryCodeGenerationViewModel")
                    a_2.c("Timeout trying to inform the SDK that the recovery code was stored")
                    uiState.value = RecoveryCodeState.Error
                    return@launch
                }
                // The local record is written only after the SDK reports the backup, and Done is
                // set last.
                saveRecoveryCodeInfo(savingMethod)
                uiState.value = RecoveryCodeState.Done
            } catch (e: Exception) {
                a_2.m("RecoveryCodeGenerationViewModel")
                a_2.c("Failed to inform the SDK that the recovery code was stored: $e")
                val sdkError = (e as? SdkResponseException)?.sdkError
                // Searches the exception message, then the SDK error's displayError and
                // internalError, for M_FORBIDDEN in any case. For example, a message "m_forbidden:
                // invalid auth" matches and leads to reauthentication with the Generated snapshot
                // taken before Confirming.
                val isInvalidUiAuth =
                    listOfNotNull(
                        e.message,
                        sdkError?.displayError,
                        sdkError?.internalError,
                    ).any { it.contains("M_FORBIDDEN", ignoreCase = true) }
                if (isInvalidUiAuth) {
                    requestReauthAfterExpiredToken(currentState)
                } else {
                    uiState.value = RecoveryCodeState.Error
                }
            }
        }
    }

    /**
     * Maps the method to a location string. Unselected reaches error(), but
     * confirmRecoveryCodeStored only ever passes PasswordManager or Manual. Each record uses id 1
     * and client "android", stamped with the current time.
     */
    private suspend fun saveRecoveryCodeInfo(savingMethod: SavingMethod) {
        val savedBy =
            when (savingMethod) {
                is SavingMethod.Manual -> "manual"
                is SavingMethod.PasswordManager -> "password_manager"
                else -> error("Unreachable state, cannot save recovery code info")
            }
        systemRepository.save(
            RecoveryCodeInfoEntity(
                id = 1,
                timestamp = System.currentTimeMillis(),
                client = "android",
                location = savedBy,
            ),
        )
    }

    /**
     * Outside Generated this does nothing; copy keeps the code, the flags and the messages.
     */
    private fun updateSavingMethod(savingMethod: SavingMethod) {
        val currentState = uiState.value as? RecoveryCodeState.Generated ?: return
        uiState.value = currentState.copy(savingMethod = savingMethod)
    }

    /** Back from a chosen way of saving the code: the choice is undone. */
    fun unselectSavingMethod() = updateSavingMethod(SavingMethod.Unselected)

    /** The code is saved in the password manager, under the account's email. */
    fun usePasswordManager(context: Context) {
        // With no Generated state or no email it returns without changing anything.
        val currentState = uiState.value as? RecoveryCodeState.Generated ?: return
        val email = email ?: return
        updateSavingMethod(SavingMethod.PasswordManager())
        triggerPasswordManager(context, email, currentState.code)
    }

    /**
     * Resets to Manual with its default arguments, dropping any earlier method or verifying step.
     */
    fun useManual() = updateSavingMethod(SavingMethod.Manual())

    /** The user wrote the code down and goes on to type it back. */
    fun onManualVerification() = updateSavingMethod(SavingMethod.Manual(verifying = true))

    /**
     * Same reset as useManual, which leaves the verifying step.
     */
    fun cancelManualVerification() = updateSavingMethod(SavingMethod.Manual())

    /**
     * A new ManualCodeVerifier is built for each call and given this view model.
     */
    fun verifyManualEntry(enteredCode: String) = ManualCodeVerifier(this).invoke(enteredCode)

    fun onReauthCodeChanged(code: String) {
        // Each edit clears the last error message; in any other state the edit is ignored.
        val currentState = uiState.value as? RecoveryCodeState.ReauthRequired ?: return
        uiState.value = currentState.copy(code = code, errorMessage = null)
    }

    /** A six-digit email code is submitted once; any other code is refused with a message. */
    fun onReauthCodeSubmitted() {
        val currentState = uiState.value as? RecoveryCodeState.ReauthRequired ?: return
        // A submit already in flight blocks another one.
        if (currentState.submitInProgress) return
        val code = currentState.code.trim()
        // For example, " 123456 " trims to "123456" and passes, while "12345" or "12a456" gets the
        // invalid-code message.
        if (code.length != 6 || !code.all { it.isDigit() }) {
            uiState.value = currentState.copy(errorMessage = application.getString(R.string.onboarding_invalid_code))
            return
        }
        // The trimmed code is stored so that submitReauthCode sends exactly it.
        val submitting = currentState.copy(code = code, errorMessage = null, submitInProgress = true)
        uiState.value = submitting
        submitReauthCode(submitting)
    }

    fun onReauthCodeResendClicked() {
        val currentState = uiState.value as? RecoveryCodeState.ReauthRequired ?: return
        retryReauthCode(currentState)
    }

    /**
     * Runs only from Error. It shows Loading and then the whole flow again, including bridge
     * deletion in the forced flow and the restore check otherwise.
     */
    fun retryGenerateRecoveryCode() {
        viewModelScope.launch {
            if (uiState.value is RecoveryCodeState.Error) {
                uiState.value = RecoveryCodeState.Loading
                tryGenerateRecoveryCode()
            }
        }
    }

    /**
     * Shows Reauthenticating while a new login begins and an email challenge is requested for the
     * stored email. It then returns to ReauthRequired with the new loginRequest and an empty code.
     */
    fun retryReauthCode(currentState: RecoveryCodeState.ReauthRequired) {
        viewModelScope.launch {
            uiState.value = RecoveryCodeState.Reauthenticating
            try {
                val result = createServicesClient().beginLogin()
                createServicesClient().requestEmailChallenge(
                    EmailChallengeRequest(
                        email = currentState.email,
                        request = result.request,
                    ),
                )

                uiState.value =
                    currentState.copy(
                        loginRequest = result.request,
                        code = "",
                        errorMessage = null,
                        submitInProgress = false,
                    )
            } catch (e: Exception) {
                handleRetryReauthCodeFailure(e, currentState)
            }
        }
    }

    /**
     * The code is paired with the loginRequest from the latest challenge. A null or blank token
     * keeps the screen in ReauthRequired with the server's error or a fallback text, and clears
     * submitInProgress so the user can submit again.
     */
    fun submitReauthCode(currentState: RecoveryCodeState.ReauthRequired) {
        viewModelScope.launch {
            try {
                val services = createServicesClient()
                val response =
                    services.submitEmailChallengeCode(
                        EmailChallengeCodeRequest(
                            request = currentState.loginRequest,
                            response = currentState.code,
                        ),
                    )

                val token = response.token
                if (token.isNullOrBlank()) {
                    val message =
                        response.error ?: application.getString(R.string.onboarding_code_submission_failed)
                    uiState.value =
                        currentState.copy(
                            errorMessage = message,
                            submitInProgress = false,
                        )
                    return@launch
                }

                sdk.completeReauth(token)
                // After reauth the screen returns to Generated with the code made during reauth,
                // not the original one. Manual saving is preselected, and a message asks the user
                // to save the new key.
                uiState.value =
                    RecoveryCodeState.Generated(
                        code = currentState.recoveryCode,
                        supportsPasswordManager = currentState.supportsPasswordManager,
                        savingMethod = SavingMethod.Manual(),
                        infoMessage = application.getString(R.string.onboarding_reauth_save_new_recovery_key),
                    )
            } catch (e: Exception) {
                handleReauthSubmitFailure(e, currentState)
            }
        }
    }

    /**
     * Built on each call from the active environment's API server, so each request uses the
     * environment current at that time.
     */
    private fun createServicesClient(): BeeperServicesImpl =
        BeeperServicesImpl(
            g0_2.b(appConfiguration.activeEnvironment().apiServer),
        )

    /**
     * The user stays in ReauthRequired with a message from reauthErrorMessage, and can submit
     * again.
     */
    private suspend fun handleRetryReauthCodeFailure(
        e: Throwable,
        currentState: RecoveryCodeState.ReauthRequired,
    ) {
        a_2.m("RecoveryCodeGenerationViewModel")
        a_2.e(e, "Failed to request a new re-auth code")
        val message = reauthErrorMessage(e)
        uiState.value =
            currentState.copy(
                errorMessage = message,
                submitInProgress = false,
            )
    }

    /**
     * Same recovery as a failed resend, but the message comes from codeSubmissionErrorMessage.
     */
    private suspend fun handleReauthSubmitFailure(
        e: Throwable,
        currentState: RecoveryCodeState.ReauthRequired,
    ) {
        a_2.m("RecoveryCodeGenerationViewModel")
        a_2.e(e, "Failed to refresh UI auth token")
        val message = codeSubmissionErrorMessage(e, application)
        uiState.value =
            currentState.copy(
                errorMessage = message,
                submitInProgress = false,
            )
    }

    /**
     * Without an email no challenge can be sent, so the code stays on screen with Manual saving
     * and an error message. Otherwise a fresh code is generated before the login starts, and that
     * code is carried through ReauthRequired.
     */
    private suspend fun requestReauthAfterExpiredToken(currentState: RecoveryCodeState.Generated) {
        // Starts as the old code, so a failure before generation completes falls back to it; a
        // failure after generation keeps the new one.
        var recoveryCode = currentState.code
        val authEmail = email
        if (authEmail.isNullOrBlank()) {
            a_2.m("RecoveryCodeGenerationViewModel")
            a_2.k("Cannot refresh expired UI auth token without an email")
            uiState.value =
                currentState.copy(
                    savingMethod = SavingMethod.Manual(),
                    errorMessage = application.getString(R.string.onboarding_reauth_required_to_continue),
                )
            return
        }

        uiState.value = RecoveryCodeState.Reauthenticating
        try {
            recoveryCode =
                withContext(Dispatchers.IO) {
                    sdk.generateRecoveryCode()
                }
            val login = createServicesClient().beginLogin()
            createServicesClient().requestEmailChallenge(
                EmailChallengeRequest(
                    email = authEmail,
                    request = login.request,
                ),
            )
            uiState.value =
                RecoveryCodeState.ReauthRequired(
                    recoveryCode = recoveryCode,
                    email = authEmail,
                    loginRequest = login.request,
                    code = "",
                    errorMessage = null,
                    supportsPasswordManager = currentState.supportsPasswordManager,
                    submitInProgress = false,
                )
        } catch (e: Exception) {
            handleExpiredTokenReauthFailure(recoveryCode, currentState.supportsPasswordManager, e)
        }
    }

    /**
     * Returns to Generated with whichever code was current, with Manual saving and a message that
     * requesting the code failed.
     */
    private fun handleExpiredTokenReauthFailure(
        recoveryCode: String,
        supportsPasswordManager: Boolean,
        e: Throwable,
    ) {
        a_2.m("RecoveryCodeGenerationViewModel")
        a_2.e(e, "Failed to request re-auth after expired UI auth token")
        uiState.value =
            RecoveryCodeState.Generated(
                code = recoveryCode,
                supportsPasswordManager = supportsPasswordManager,
                savingMethod = SavingMethod.Manual(),
                errorMessage = application.getString(R.string.onboarding_reauth_code_request_failed),
            )
    }
}
