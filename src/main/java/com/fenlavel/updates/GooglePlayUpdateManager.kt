/*
 * Connects the app to the Play in-app update API. register creates an update manager for the
 * activity and subscribes this object to install state changes; unregister drops the subscription
 * and the activity. startUpdateFlow opens the Play update UI only when the network reports
 * internet and an activity is held. When a download finishes, the listener asks Play to complete
 * the install and clears availability once that succeeds.
 */
package com.fenlavel.updates

import androidx.compose.animation.core.SwitchingLambda2
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.network.NetworkTool
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class GooglePlayUpdateManager:
    InstallStateUpdatedListener,
    KoinComponent
{
    // Resolved on first use, with the lazy initialisation guarded by a lock.
    private val connectivity by inject<NetworkTool>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    var appUpdateManager: AppUpdateManager? = null
    var activity: MainActivity? = null
    val availability = MutableStateFlow<AppUpdateInfo?>(null)

    override fun onStateUpdate(state: InstallState) {
        Logger.tag("GooglePlayUpdateManager")
        // Maps the status to a name for logging; a code outside the known set is logged with its
        // raw value.
        val statusString = when (val status = state.installStatus()) {
            InstallStatus.UNKNOWN -> "UNKNOWN"
            InstallStatus.PENDING -> "PENDING"
            InstallStatus.DOWNLOADING -> "DOWNLOADING"
            InstallStatus.INSTALLING -> "INSTALLING"
            InstallStatus.INSTALLED -> "INSTALLED"
            InstallStatus.FAILED -> "FAILED"
            InstallStatus.CANCELED -> "CANCELED"
            InstallStatus.DOWNLOADED -> "DOWNLOADED"
            else -> "Invalid InstallState: $status"
        }
        Logger.log("$statusString: $state")
        // Only DOWNLOADED triggers completeUpdate. availability is reset only in the success
        // listener, so a failed completion keeps the old info.
        if (state.installStatus() == InstallStatus.DOWNLOADED)
            appUpdateManager?.completeUpdate()?.addOnSuccessListener {
                availability.value = null
            }
    }

    object AvailabilityFormatter {
        /**
         * Names an availability code for logging, falling back to the raw code.
         */
        fun describe(info: AppUpdateInfo): String {
            return when (val code = info.updateAvailability()) {
                UpdateAvailability.UNKNOWN -> "UNKNOWN"
                UpdateAvailability.UPDATE_NOT_AVAILABLE -> "UPDATE_NOT_AVAILABLE"
                UpdateAvailability.UPDATE_AVAILABLE -> "UPDATE_AVAILABLE"
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
                else -> "Invalid UpdateAvailability: $code"
            }
        }
    }

    /** While the activity is started, install states of the Play update manager reach this listener. */
    fun register(activity: MainActivity) {
        this.activity = activity
        // The listener is attached to the new manager at once, so install states arrive from this
        // point on.
        appUpdateManager = AppUpdateManagerFactory.create(activity).also { it.registerListener(this) }
    }

    fun unregister() {
        appUpdateManager?.unregisterListener(this)
        // appUpdateManager is kept, so after this only the missing activity stops startUpdateFlow.
        activity = null
    }

    /** Update info from Play: an available or in-progress update is posted to availability. */
    fun onAppUpdateInfo(info: AppUpdateInfo) {
        SwitchingLambda2(this, 13).invoke(info)
    }

    fun startUpdateFlow(info: AppUpdateInfo, requestCode: Int) {
        // Without internet the call does nothing and logs nothing.
        if (connectivity.hasInternetCapability()) {
            Logger.tag("GooglePlayUpdateManager")
            Logger.log("Starting update flow...")
            val currentActivity = activity
            // The message is logged when activity is null and also when appUpdateManager is null,
            // because the safe call then yields null.
            if (currentActivity == null ||
                appUpdateManager?.startUpdateFlow(info, currentActivity, AppUpdateOptions.defaultOptions(requestCode)) == null
            ) {
                Logger.tag("GooglePlayUpdateManager")
                Logger.log("Can't start update flow, activity is null")
            }
        }
    }
}
