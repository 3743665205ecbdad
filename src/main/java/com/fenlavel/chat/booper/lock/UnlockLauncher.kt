package com.fenlavel.chat.booper.lock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/** What the app lock's prompt shows. */
data class UnlockRequest(val title: String, val subtitle: String)

/** The app lock prompt's outcome for the overlay: success, or an error code and message. */
class UnlockResultCallback(
    private val onUnlockSuccess: () -> Unit,
    private val onUnlockError: (Int, CharSequence) -> Unit,
) {
    fun onAuthenticationSucceeded() = onUnlockSuccess()

    fun onAuthenticationError(code: Int, message: CharSequence) = onUnlockError(code, message)
}

/**
 * Asks the user to authenticate: with a biometric or the screen lock where the system prompt
 * offers both (Android 11+), else with the screen lock's own confirmation screen. Without a screen
 * lock there is nothing to authenticate with, which is reported as an error.
 */
class UnlockLauncher(
    private val context: Context,
    private val callback: UnlockResultCallback,
    private val credentialLauncher: ActivityResultLauncher<Intent>,
) {
    fun launch(request: UnlockRequest) {
        if (Build.VERSION.SDK_INT >= 30) {
            BiometricPrompt.Builder(context)
                .setTitle(request.title)
                .setSubtitle(request.subtitle)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build()
                .authenticate(CancellationSignal(), context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = callback.onAuthenticationSucceeded()

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                        callback.onAuthenticationError(errorCode, errString ?: "")
                })
            return
        }
        val intent = context.getSystemService(KeyguardManager::class.java)?.createConfirmDeviceCredentialIntent(request.title, request.subtitle)
        if (intent == null) {
            callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, "No screen lock is set")
        } else {
            credentialLauncher.launch(intent)
        }
    }
}

@Composable
fun rememberUnlockLauncher(callback: UnlockResultCallback): UnlockLauncher {
    val context = LocalContext.current
    val currentCallback by rememberUpdatedState(callback)
    val credentialLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            currentCallback.onAuthenticationSucceeded()
        } else {
            currentCallback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Authentication cancelled")
        }
    }
    return remember(context, callback, credentialLauncher) { UnlockLauncher(context, callback, credentialLauncher) }
}
