/*
 * Suspend action that asks the Android Credential Manager for a saved password and, when one comes
 * back, uses it as the recovery code and starts verification with
 * NavigateAfterCredentialsCoroutine as the follow-up step. Each lookup failure is logged and
 * leaves the result null, so the view model is not touched.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.navigation.NavController
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class FetchCredentialsAction(
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val viewModel: RecoveryCodeViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val credentialManager = CredentialManager.create(context)

        // Restrict the lookup to the known user when there is one
        val option: GetPasswordOption = sharedViewModel.credentialUserId?.let { userId ->
            GetPasswordOption(setOf(userId))
        } ?: GetPasswordOption()

        val options = listOf(option)

        var result: PasswordCredential? = null
        // The two specific exceptions are caught before the broader GetCredentialException so each
        // gets its own log line; exception types outside these three are not caught here.
        try {
            // A returned credential that is not a PasswordCredential becomes null through the safe
            // cast and is handled like no credential.
            result = credentialManager.getCredential(context, GetCredentialRequest(options)).let { response ->
                response.credential as? PasswordCredential
            }
        } catch (e: GetCredentialCancellationException) {
            Logger.log("User cancelled the request")
        } catch (e: NoCredentialException) {
            Logger.log("Credentials not found")
        } catch (e: GetCredentialException) {
            Logger.log("Error fetching the credentials: $e")
        }

        // The saved password holds the recovery code
        result?.let { credentials ->
            viewModel.updateRecoveryCode(credentials.password)
            // The password is set first, so it is already in the view model when
            // verifyRecoveryCode is called.
            viewModel.verifyRecoveryCode(
                NavigateAfterCredentialsCoroutine(sharedViewModel, navController)
            )
        }
    }
}
