/*
 * Handles the save-recovery-code click. It takes the code from a Loaded or Restored state, then in
 * a coroutine asks the credentials object built from the context to store the email and code. On
 * success it calls onRecoveryCodeSaved; a cancellation is only logged, and any other credential
 * failure puts a message in errorStoringRecoveryCode.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.credentials.e_2
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import logging.LogFactory

internal class SaveRecoveryCodeClickLambda(
    private val state: CopyRecoveryCodeState,
    private val scope: CoroutineScope,
    private val errorStoringRecoveryCode: MutableState<String?>,
    private val email: String,
    private val context: Context,
    private val onRecoveryCodeSaved: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val pwd = when (state) {
            is CopyRecoveryCodeState.Loaded -> state.recoveryCode
            is CopyRecoveryCodeState.Restored -> state.recoveryCode
            else -> null
        }
        // Any other state yields null, and the click then does nothing.
        if (pwd != null) {
            scope.launch {
                // Clears an error left from a previous attempt before trying again.
                errorStoringRecoveryCode.value = null
                LogFactory.logger.debug("CredentialManager: Store pwd for email: " + email)
                val credentialManager = l_2(context)
                try {
                    val createPasswordRequest = e_2(email, pwd)
                    credentialManager.a(context, createPasswordRequest)
                    // This is reached only if the store call returns without throwing.
                    onRecoveryCodeSaved()
                } catch (_: CreateCredentialCancellationException) {
                    LogFactory.logger.debug("User cancelled the recovery code saving on Google Password Manager")
                } catch (e: CreateCredentialException) {
                    LogFactory.logger.error("Google Password Manager error: Credentials cannot be saved on this device: $e")
                    // When the exception has no error message, a string resource is shown instead.
                    errorStoringRecoveryCode.value = e.errorMessage?.toString() ?: context.getString(2131886859)
                }
            }
        }
    }
}
