/*
 * Drives the recovery-code verification screen through a single StateFlow that the UI observes.
 * updateCode stores the typed text. verify strips whitespace from it, sends it through the SDK,
 * then waits for the session to report itself verified before it tracks analytics and runs the
 * success callback. A thrown error or the timeout puts a message in errorMessage and clears
 * submitInProgress.
 */
package com.fenlavel.chat.booper.onboarding.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkResponseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import org.koin.core.component.KoinComponent

class RecoveryCodeViewModel(
    private val application: Application,
    private val sdk: BeeperSdk,
    private val analytics: Analytics,
) : ViewModel(), KoinComponent {
    data class State(
        val code: String = "",
        val errorMessage: String = "",
        val submitInProgress: Boolean = false,
        val ready: Boolean = true,
    )

    private val mutableState = MutableStateFlow(State())
    val uiState: StateFlow<State> = mutableState.asStateFlow()

    fun updateCode(code: String) {
        mutableState.update { it.copy(code = code) }
    }

    /** Leaving the screen drops the typed code, its error and the submit state. */
    fun reset() {
        mutableState.value = State()
    }

    fun verify(onSuccess: suspend () -> Unit) {
        // A repeated tap returns here because the flag is set synchronously below, before the
        // coroutine starts, so only one submission runs at a time.
        if (mutableState.value.submitInProgress) {
            return
        }

        mutableState.update { it.copy(errorMessage = "", submitInProgress = true) }
        viewModelScope.launch {
            try {
                // For example, "abcd efgh\n1234" is sent as "abcdefgh1234".
                val filteredCode = mutableState.value.code.replace("\\s+".toRegex(), "")
                sdk.verifyRecoveryCode(filteredCode)

                // Wait until the session reports itself as verified, or give up after the timeout.
                val verified =
                    withTimeoutOrNull(VERIFICATION_TIMEOUT) {
                        // The filter skips null and unverified emissions, so first() suspends
                        // until a verified session appears.
                        sdk.sessionState.filter { it?.isVerified == true }.first()
                    }
                // The block can only yield a non-null verified state, so null here means the
                // timeout expired.
                if (verified == null) {
                    mutableState.update {
                        it.copy(
                            errorMessage = application.getString(R.string.onboarding_recovery_code_apply_timeout),
                            submitInProgress = false,
                        )
                    }
                    return@launch
                }

                analytics.track("Verification Complete", "method" to "recovery code", "bi" to true)
                onSuccess()
            } catch (e: Throwable) {
                Logger.error(e)
                // SDK response errors supply their own translated text, and any other throwable
                // falls back to a generic string built from its message.
                val errorMessage =
                    (e as? SdkResponseException)?.getTranslatedOrDisplayError(application)
                        ?: application.getString(R.string.onboarding_verification_failed_with_message, e.message)
                mutableState.update { it.copy(errorMessage = errorMessage, submitInProgress = false) }
            }
        }
    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
         */
        private const val VERIFICATION_TIMEOUT = 10 * 60 * 1000L
    }
}
