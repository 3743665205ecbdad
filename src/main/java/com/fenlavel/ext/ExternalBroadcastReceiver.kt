/*
 * Lets other apps switch the stealth-mode preference by broadcast. onReceive calls goAsync and
 * hands the intent to a coroutine on the IO dispatcher, which dispatches on the action. The
 * finally block finishes the pending result on every path, including exceptions.
 */
package com.fenlavel.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.StealthModePreference
import com.fenlavel.datastore.prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ExternalBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    // Custom broadcast actions for the Beeper app to support external control.
    private object BroadcastActions {
        /**
         * Intent action to:
         * - toggle incognito mode (stealth mode)
         *
         * To use this broadcast in your development environment, use adb:
         *    adb shell am broadcast -a com.fenlavel.android.TOGGLE_INCOGNITO_MODE --ez enabled false
         *
         * Intent extras:
         * - enabled (Boolean)
         */
        const val TOGGLE_INCOGNITO_MODE = "com.fenlavel.android.TOGGLE_INCOGNITO_MODE"
    }

    /**
     * Koin lazy injection; the data store is only resolved on first .value, which happens inside
     * the IO coroutine.
     */
    private val dataStoreLazy = inject<BooperDataStore>()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("ExternalBroadcastReceiver").d("Received external intent: ${intent.action}")
        // goAsync keeps the broadcast alive after onReceive returns; it must be paired with
        // exactly one finish call.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                when (intent.action) {
                    BroadcastActions.TOGGLE_INCOGNITO_MODE -> handleToggleIncognitoMode(intent)
                    else -> Timber.tag("ExternalBroadcastReceiver").w("Unknown action received: ${intent.action}")
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private suspend fun handleToggleIncognitoMode(intent: Intent) {
        // The request is honoured only when StealthModePreference reads true globally; a failure
        // in this read is not caught here and ends the coroutine, though finish still runs.
        if (!dataStoreLazy.value.readFirstPref(StealthModePreference, PreferenceScope.Global)) {
            Timber.tag("ExternalBroadcastReceiver").w("User doesn't have access to incognito mode, ignoring request.")
            return
        }

        // Checked first because getBooleanExtra would default to false and silently turn the mode
        // off when the extra is missing.
        if (!intent.hasExtra("enabled")) {
            Timber.tag("ExternalBroadcastReceiver").d("Extra enabled not found in intent. Ignoring request.")
            return
        }

        val toggle = intent.getBooleanExtra("enabled", false)
        Timber.tag("ExternalBroadcastReceiver").d("Toggling Incognito Mode (Stealth Mode) to: $toggle")

        try {
            dataStoreLazy.value.writePref(AppPrefs.stealthMode, toggle, PreferenceScope.Global)
            Timber.tag("ExternalBroadcastReceiver").i("Successfully set Incognito Mode to: $toggle")
        } catch (e: Exception) {
            Timber.tag("ExternalBroadcastReceiver").e(e, "Failed to set Incognito Mode to: $toggle")
        }
    }
}
