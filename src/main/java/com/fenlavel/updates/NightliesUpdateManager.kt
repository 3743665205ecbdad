/*
 * Checks a backend for a newer nightly build and exposes the result as updateState.
 * checkForUpdates runs on the IO scope and reads the latest versionCode from the build info. It
 * compares that code with the built-in version code and with the version the user last dismissed.
 * dismissUpdate stores that dismissed version, and openAppDistribution opens the installer app or
 * its web page.
 */
package com.fenlavel.updates

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.readIntPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NightliesUpdateManager: KoinComponent {
    sealed interface UpdateState {
        data class Available(val versionCode: Int): UpdateState
        data object None: UpdateState
    }

    private val apiService by inject<ApiServerClient>()
    private val dataStore by inject<BooperDataStore>()

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later checks can still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val updateState = MutableStateFlow<UpdateState>(UpdateState.None)
    private val currentVersionCode = 1744146696

    /** The user dismissed the offered update: its version is not offered again. */
    suspend fun dismissUpdate(popover: PopoverKind.NightlyUpdatePopover) {
        // A popover whose update is not Available stores nothing.
        val update = popover.update as? UpdateState.Available ?: return
        dataStore.set(InternalPrefs.ignoredNightlyUpdateVersion, update.versionCode, PreferenceScope.GlobalScope)
    }

    /**
     * Opens the tester app that installs nightly builds (App Distribution), or its web page when
     * the app is not installed.
     */
    fun openAppDistribution(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("dev.firebase.appdistribution")
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://appdistribution.firebase.google.com/testerapps"))
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun checkForUpdates() {
        scope.launch(Dispatchers.IO) {
            Logger.tag("NightliesUpdateManager")
            Logger.log("Checking for nightlies updates...")
            // Missing build info, or a versionCode that is absent or not an int, ends the check
            // and leaves updateState as it was.
            val appInfo = apiService.fetchAppBuildInfo() ?: return@launch
            val latestVersionCode = appInfo["versionCode"]?.jsonPrimitive?.intOrNull ?: return@launch

            val ignoredVersionCode = readIntPref(
                InternalPrefs.ignoredNightlyUpdateVersion,
                dataStore,
                PreferenceScope.GlobalScope
            )

            Logger.tag("NightliesUpdateManager")
            Logger.log("Latest version code: $latestVersionCode, this app version code: $currentVersionCode")

            // Both comparisons are strict. For example, with this app at 100, latest 105 and
            // ignored 105, the state is None; latest 106 gives Available(106). Dismissing a
            // version therefore also hides every older one.
            val shouldUpdate = latestVersionCode > currentVersionCode &&
                    latestVersionCode > ignoredVersionCode
            if (shouldUpdate) {
                Logger.tag("NightliesUpdateManager")
                Logger.log("Nightly update available for $latestVersionCode, I'm running $currentVersionCode")
                updateState.value = UpdateState.Available(latestVersionCode)
            } else {
                Logger.tag("NightliesUpdateManager")
                Logger.log("No nightly update available - latest: $latestVersionCode, ignored: $ignoredVersionCode, this: $currentVersionCode")
                updateState.value = UpdateState.None
            }
        }
    }
}
