/*
 * Tracks whether the user's recovery code has been backed up, turns that into reminder state for
 * the UI, and offers ways to load, save or share the code. The state flow combines the SDK
 * session, a stored "reminder dismissed" preference, a counter and an in-progress flag. Saving and
 * sharing both raise that flag while calling markRecoveryCodeBackedUp, and on success they reset
 * the dismissed preference to false. SDK and preference work runs on Dispatchers.IO, while toasts
 * and the share chooser switch to Main.
 */
package com.fenlavel.chat.booper.recovery

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialException
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.getSessionState
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import java.time.Duration

class RecoveryKeyStorageUseCase(
    private val sdk: BeeperSdk,
    private val dataStore: BooperDataStore,
    private val whoAmIProvider: WhoAmIProvider,
) {
    /**
     * The combine lambda ignores this value. Bumping it only forces state to be recomputed, which
     * refreshes "now" so the 24-hour threshold can be crossed without any other input changing.
     */
    val promptCounter = MutableStateFlow(0)
    /**
     * True only while markRecoveryCodeBackedUp runs after a successful save or share. It reaches
     * the UI as markingRecoveryCodeBackedUp.
     */
    private val saveInProgress = MutableStateFlow(false)

    val state: Flow<RecoveryKeyState?> =
        combine(
            sdk.getSessionState(),
            prefFlow(InternalPrefs.recoveryCodeReminderDismissed, dataStore),
            promptCounter,
            saveInProgress,
        ) { session, reminderDismissed, _, saveInProgress ->
            val hasBackedUp = session.hasBackedUpRecoveryCode
            // Comparing with true treats null secrets and a null flag the same as having no code.
            val hasRecoveryCode = session.secrets?.recoveryCode == true
            val recvGenerationTs = session.recoveryCodeGenerationTimestamp
            val now = System.currentTimeMillis()
            // Example: with the code generated at 1,000 ms, a "now" of 86,401,001 ms gives a
            // difference of 86,400,001, which is above the 86,400,000 threshold. A null or zero
            // timestamp never triggers the reminder.
            val thresholdMs = Duration.ofHours(24).toMillis()
            // A code that is still not backed up a day after generation brings the reminder back
            val reminderNeeded =
                !hasBackedUp &&
                    hasRecoveryCode &&
                    recvGenerationTs != null &&
                    recvGenerationTs > 0 &&
                    (now - recvGenerationTs) > thresholdMs
            // Once dismissed, the reminder stays hidden until reminderNeeded turns true. After a
            // successful backup the save and share paths reset dismissed to false, so visible
            // becomes true alongside recoveryReminderSaved.
            val visible = reminderNeeded || !reminderDismissed
            // When the session already reports a backup, the flag reads false even if the finally
            // block has not yet cleared saveInProgress.
            val isSaveInProgress = if (hasBackedUp) false else saveInProgress
            val recoveryKeyState =
                RecoveryKeyState(
                    canShowRecoveryKey = hasRecoveryCode,
                    recoveryReminderVisible = visible,
                    recoveryReminderSaved = hasBackedUp,
                    markingRecoveryCodeBackedUp = isSaveInProgress,
                )

            // Logs each recomputation only while the code is unbacked, which is when the
            // visibility inputs matter.
            if (!hasBackedUp) {
                Logger.tag("RecoveryKeyStorageUseCase").info(
                    "RecoveryKeyState update: " +
                        "dismissed=$reminderDismissed, " +
                        "hasRecoveryCode=$hasRecoveryCode, " +
                        "recvGenerationTs=$recvGenerationTs, " +
                        "now=$now, " +
                        "thresholdMs=$thresholdMs, " +
                        "reminderNeeded=$reminderNeeded, " +
                        "canShowRecoveryKey=$hasRecoveryCode, " +
                        "visible=$visible"
                )
            }

            recoveryKeyState
        }

    suspend fun loadRecoveryKeyIfAllowed(): String? =
        withContext(Dispatchers.IO) {
            // Reads the current session snapshot once instead of collecting the flow. It returns
            // null without asking the SDK for the code when the session has none.
            if (sdk.getSessionState().value.secrets?.recoveryCode != true) {
                Logger
                    .tag("RecoveryKeyStorageUseCase")
                    .info("loadRecoveryKeyIfAllowed: cannot show recovery key, skipping")
                return@withContext null
            }

            sdk.getRecoveryCode()
        }

    /**
     * Writes true in global scope. This hides the reminder only while reminderNeeded stays false.
     */
    suspend fun dismissReminder() =
        withContext(Dispatchers.IO) {
            dataStore.writePref(
                InternalPrefs.recoveryCodeReminderDismissed,
                true,
                PreferenceScope.GlobalScope,
            )
        }

    suspend fun saveToPasswordManager(context: Context) =
        withContext(Dispatchers.IO) {
            val code = sdk.getRecoveryCode()
            // A null or blank code only logs and returns, with no toast, unlike shareRecoveryCode.
            if (code.isNullOrBlank()) {
                Logger.tag("RecoveryKeyStorageUseCase").warn("Recovery code is empty, cannot save")
                return@withContext
            }
            // Uses whatever WhoAmI is already cached. The email becomes the credential's username,
            // so saving stops if the user info has not been loaded.
            val whoAmI = whoAmIProvider.cachedWhoAmI.value
            val email = whoAmI?.userInfo?.email
            if (email.isNullOrBlank()) {
                Logger.tag("RecoveryKeyStorageUseCase").warn("User email is empty, cannot save recovery code")
                return@withContext
            }

            try {
                val request = CreatePasswordRequest(email, code)
                // If the user cancels or the password manager fails, CreateCredentialException
                // skips the marking step and shows the failure toast.
                CredentialManager.create(context).createCredential(context, request)
                // Raised only after the credential is stored, so a failed save never shows the
                // marking state.
                saveInProgress.update { true }
                try {
                    // runCatching keeps a marking failure from reaching the outer catch blocks. It
                    // is logged, the dismissed preference is left unchanged, and no toast appears.
                    runCatching { sdk.markRecoveryCodeBackedUp() }
                        .onFailure { error ->
                            Logger
                                .tag("RecoveryKeyStorageUseCase")
                                .error(
                                    error,
                                    "Failed to mark recovery code as backed up after saving to password manager",
                                )
                        }.onSuccess {
                            dataStore.writePref(
                                InternalPrefs.recoveryCodeReminderDismissed,
                                false,
                                PreferenceScope.GlobalScope,
                            )
                            Logger.tag("RecoveryKeyStorageUseCase").info(
                                "Successfully saved recovery code to password manager and notified the sdk"
                            )
                        }
                } finally {
                    // Clears the flag whether marking succeeded or failed.
                    saveInProgress.update { false }
                }
            } catch (e: CreateCredentialException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.toast_recovery_key_save_failed_password_manager),
                        Toast.LENGTH_LONG,
                    ).show()
                }
                Logger.tag("RecoveryKeyStorageUseCase").error(e, "Failed to save recovery code to password manager")
            } catch (e: Exception) {
                // Catches any other exception from creating the request or the credential; it is
                // only logged, with no toast.
                Logger.tag("RecoveryKeyStorageUseCase").error(e, "Unexpected error saving recovery code")
            }
        }

    /**
     * Needs only the code, not the user's email. Once the chooser has launched, it marks the code
     * as backed up.
     */
    suspend fun shareRecoveryCode(context: Context) {
        withContext(Dispatchers.IO) {
            val code = sdk.getRecoveryCode()
            if (code.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.toast_recovery_key_not_available),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return@withContext
            }

            withContext(Dispatchers.Main) {
                val sendIntent =
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, code)
                        type = "text/plain"
                    }
                val shareIntent = Intent.createChooser(sendIntent, null)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
                // Activity.
                shareIntent.flags = shareIntent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(shareIntent)
            }

            // Marking starts right after the chooser is launched. Nothing here waits for or checks
            // whether the user actually sent the code.
            saveInProgress.update { true }
            try {
                runCatching { sdk.markRecoveryCodeBackedUp() }
                    .onFailure { error ->
                        Logger
                            .tag("RecoveryKeyStorageUseCase")
                            .error(error, "Failed to mark recovery code as backed up after sharing")
                    }.onSuccess {
                        Logger
                            .tag("RecoveryKeyStorageUseCase")
                            .info("called markRecoveryBackedUp() after sharing")
                        // As in saveToPasswordManager, a successful mark resets dismissed to false
                        // so the reminder shows in its saved state.
                        dataStore.writePref(
                            InternalPrefs.recoveryCodeReminderDismissed,
                            false,
                            PreferenceScope.GlobalScope,
                        )
                    }
            } finally {
                // Runs even when marking fails, so the flag never stays stuck at true.
                saveInProgress.update { false }
            }
        }
    }
}
