/*
 * Keeps the SDK running while its first sync is in progress and mirrors sync progress in an
 * ongoing notification. launchInitSyncKeepAliveLoop starts two coroutines in the caller's scope.
 * One polls the SDK every five seconds inside runWithSdkLifecycle and calls stopService once the
 * user is logged out or the first sync is done. The other turns each SyncingState into a
 * notification through buildNotification and stops everything on an error state. The owner must
 * call onDestroy when it shuts down, since that releases the SDK foreground hold for the same
 * ForegroundState.
 */
package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.syncing.SyncingState
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.sdk.runWithSdkLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class InitSyncKeepAliveServiceImpl : KoinComponent {
    /**
     * Dependencies are resolved from Koin on first use rather than at construction, so creating
     * this object does not touch the container.
     */
    private val sdk: Lazy<BeeperSdk> = lazy { get<BeeperSdk>() }
    private val syncViewModel: Lazy<SyncingViewModel> = lazy { get<SyncingViewModel>() }
    private val application: Lazy<Application> = lazy { get<Application>() }
    /**
     * Poll interval of the keep-alive loop in milliseconds; the loop's debug log also prints it.
     */
    private val waitMillis = 5_000L

    /**
     * Builds the ongoing progress notification. A null state, as passed for the initial
     * startForeground call, gives a notification with only the title.
     */
    fun buildNotification(state: SyncingState?): Notification {
        val builder =
            NotificationCompat.Builder(application.value, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                setSmallIcon(R.drawable.app_icon_small)
                setOngoing(true)
                setContentTitle(
                    application.value.getString(R.string.notification_syncing_title)
                )

                val text =
                    when (state) {
                        is SyncingState.WaitingSync -> {
                            val inboxCount = state.roomsProcessed
                            val inboxTotal = state.totalRoomCount
                            when {
                                // Example: roomsProcessed 12 with totalRoomCount 40 picks the
                                // count-and-total text. A count of 12 with a null or zero total
                                // falls to the count-only text. A count of 0, 1 or null shows the
                                // plain syncing text.
                                inboxCount != null && inboxCount > 1 && inboxTotal != null && inboxTotal > 0 ->
                                    application.value.getString(
                                        R.string.onboarding_syncing_inbox_with_count_and_total,
                                        inboxCount,
                                        inboxTotal,
                                    )
                                inboxCount != null && inboxCount > 1 ->
                                    application.value.getString(
                                        R.string.onboarding_syncing_inbox_with_count,
                                        inboxCount,
                                    )
                                else ->
                                    application.value.getString(
                                        R.string.onboarding_syncing_inbox
                                    )
                            }
                        }
                        is SyncingState.Crashed,
                        is SyncingState.SecretsWaitTimeout -> {
                            application.value.getString(R.string.onboarding_syncing_error_occured)
                        }
                        is SyncingState.WaitingForSecrets -> {
                            application.value.getString(
                                R.string.onboarding_setting_up_encryption_in_progress
                            )
                        }
                        is SyncingState.WaitingForKeyBackup -> {
                            application.value.getString(
                                R.string.onboarding_restoring_encryption_keys_in_progress
                            )
                        }
                        else -> null
                    }

                // Text is null for a null state or any other SyncingState, so the notification
                // then shows the title alone.
                setContentText(text)

                // Tapping the notification opens MainActivity. The request code is the current
                // time truncated to Int, so builds made at different milliseconds get separate
                // PendingIntents. Android 12 and later require a mutability flag on
                // PendingIntents, which FLAG_IMMUTABLE supplies.
                setContentIntent(
                    PendingIntent.getActivity(
                        application.value,
                        System.currentTimeMillis().toInt(),
                        MainActivity.IntentHelper.createIntent(application.value),
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE,
                    )
                )
            }

        return builder.build()
    }

    /** Blocks until the SDK has released the foreground hold for [foregroundId]. */
    fun onDestroy(foregroundId: ForegroundState) {
        // runBlocking blocks the calling thread, which is the main thread when this is called from
        // the Service lifecycle callbacks onDestroy or onTimeout.
        runBlocking {
            sdk.value.stopForeground(
                foregroundTag = foregroundId,
            )
        }
    }

    /**
     * Starts the keep-alive coroutine and the notification collector in scope and awaits neither,
     * so it returns at once. Either coroutine may call stopService, and updateNotification
     * receives a fresh Notification for every sync state.
     */
    fun launchInitSyncKeepAliveLoop(
        id: ForegroundState,
        scope: CoroutineScope,
        stopService: () -> Unit,
        updateNotification: (Notification) -> Unit,
    ) {
        val tag = id.tag
        scope.launch {
            // The hold is released by onDestroy (stopForeground), not when the loop ends.
            sdk.value.runWithSdkLifecycle(id, stop = false) {
                // Keep the service alive, polling the SDK every waitMillis until the check turns false.
                var isInitSyncing = sdk.value.isLoggedIn() && !sdk.value.sdkState().value.firstSyncDone
                // Example: if the first sync completes 12 s after launch, checks run at about 0,
                // 5, 10 and 15 s, and the loop exits at the 15 s check. A logout also ends the
                // loop.
                while (isInitSyncing) {
                    // Timber.tag applies only to the next log call, so the tag is set right before
                    // each log.
                    Timber.apply {
                        tag(tag)
                        d("Running UIDT - waiting for $waitMillis ms while SDK is init syncing")
                    }
                    delay(waitMillis)
                    isInitSyncing = sdk.value.isLoggedIn() && !sdk.value.sdkState().value.firstSyncDone
                }
                Timber.apply {
                    tag(tag)
                    d("Done waiting for init sync to complete, stopping UIDT")
                }
            }
            // This runs only after runWithSdkLifecycle returns, that is, once polling has ended.
            stopService()
        }

        // Every emitted state rebuilds the notification, so the shown text follows the sync view
        // model.
        syncViewModel.value.syncState
            .onEach { state ->
                updateNotification(buildNotification(state))

                when (state) {
                    is SyncingState.Crashed,
                    is SyncingState.SecretsWaitTimeout -> {
                        Timber.apply {
                            tag(tag)
                            w("Sync in error state $state, stop the service if no update within next 10s")
                        }

                        // The collector is suspended here, so no later state is handled during
                        // these 10 seconds.
                        delay(10_000)

                        Timber.apply {
                            tag(tag)
                            w("Sync still in error state $state, stopping the service")
                        }
                        // Cancelling the scope ends both the polling coroutine and this collector.
                        // Cancellation stops the polling coroutine before it reaches its own
                        // stopService call, so stopService is called directly here.
                        scope.cancel("Sync in error state")
                        stopService()
                    }
                    else -> {}
                }
            }
            .launchIn(scope)
    }
}
