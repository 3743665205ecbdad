/*
 * Keeps a coroutine running inside the SDK lifecycle for one foreground state while it watches
 * bridge account state changes for a single bridge key, then calls the caller's stop callback once
 * the wait ends. The watch takes the first non-ignored account entry that is newer than an
 * optional minimum timestamp and waits up to five minutes for it to reach a connected status.
 * onDestroy ends the SDK foreground state, and buildNotification supplies the ongoing notification
 * shown meanwhile.
 */
package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.model.asStatus
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.sdk.runWithSdkLifecycleOrDefaults
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Keeps a chat network setup service running until the bridge reports a final state or the wait times out.
 */
class ChatNetworkSetupKeepAliveImpl : KoinComponent {
    /**
     * Dependencies are resolved from Koin lazily, on first use rather than at construction.
     */
    private val beeperSdk by lazy { get<BeeperSdk>() }
    private val application by lazy { get<Application>() }
    private val bridgeAccountStateChanges: BridgeAccountStateChanges by lazy { get() }

    fun launchKeepAliveLoop(
        id: ForegroundState,
        scope: CoroutineScope,
        stopService: () -> Unit,
        bridgeKey: String,
        minStateTs: Long?,
        ignoredAccountIds: List<String>,
    ) {
        scope.launch {
            beeperSdk.runWithSdkLifecycleOrDefaults(id, resumeTasksOnStart = true) {
                awaitBridgeStateUpdate(
                    tag = "${id.tag}/$bridgeKey",
                    bridgeKey = bridgeKey,
                    minStateTs = minStateTs,
                    ignoredAccountIds = ignoredAccountIds,
                )
            }

            // Reached after a connected state or after the timeout, since both return normally; if
            // the lifecycle block lets an exception out, stopService is skipped.
            stopService()
        }
    }

    fun onDestroy(foregroundId: ForegroundState, serviceName: String?) {
        Timber.tag("${foregroundId.tag}/${serviceName ?: "???"}").i("Destroying service")
        // runBlocking holds the calling thread until the suspending stopForeground finishes, so
        // onDestroy returns only after the foreground state is stopped.
        runBlocking { beeperSdk.stopForeground(foregroundId) }
    }

    fun buildNotification(serviceName: String): Notification = NotificationCompat.Builder(application, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
        setSmallIcon(R.drawable.app_icon_small)
        setOngoing(true)
        setContentTitle(application.getString(R.string.notification_cnd_worker_title, serviceName))
        setContentText(application.getString(R.string.notification_cnd_worker_summary))
        setContentIntent(
            PendingIntent.getActivity(
                application,
                System.currentTimeMillis().toInt(),
                MainActivity.IntentHelper.createIntent(application),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        )
    }.build()

    private suspend fun awaitBridgeStateUpdate(
        tag: String,
        bridgeKey: String,
        minStateTs: Long?,
        ignoredAccountIds: List<String>,
    ) {
        try {
            Timber.tag(tag).d("Running for: $bridgeKey (min ts=$minStateTs, ignored=[${ignoredAccountIds.joinToString()}])")
            // Each emission is reduced to the first state under bridgeKey whose account is not
            // ignored and whose timestamp is null or strictly after minStateTs. With
            // minStateTs=100, timestamp 100 is skipped while 101 or null pass. Emissions with no
            // match are dropped by mapNotNull.
            bridgeAccountStateChanges
                .state
                .mapNotNull { change ->
                    change.item[bridgeKey]?.firstOrNull { state ->
                        state.accountID !in ignoredAccountIds &&
                            (minStateTs == null || state.timestamp.let { timestamp -> timestamp == null || timestamp > minStateTs })
                    }
                }
                .let { flow ->
                    withTimeoutOrNull(5.minutes) { flow.first { isBridgeSetupComplete(tag, it) } }
                }
                ?.also {
                    // Only runs when a connected state arrives in time; on timeout
                    // withTimeoutOrNull gives null and the warning below is logged instead.
                    Timber.tag(tag).d("Done for: $bridgeKey with result: $it")
                }
                ?: Timber.tag(tag).w("Timeout waiting for a bridge $bridgeKey result")
        } catch (e: Throwable) {
            Timber.tag(tag).d("Exited for: $bridgeKey with exception: $e")
            // Rethrowing after logging lets cancellation and errors propagate to the launching
            // coroutine.
            throw e
        }
    }

    private fun isBridgeSetupComplete(tag: String, bridgeAccountState: BridgeAccountState): Boolean {
        Timber.tag(tag).d("State: $bridgeAccountState")

        // Only Connected returns true, so error and loading states keep the wait going until a
        // later Connected or the timeout.
        return when (val status = bridgeAccountState.asStatus()) {
            is BridgeStatus.Connected -> {
                Timber.tag(tag).d("Bridge setup complete")
                true
            }
            is BridgeStatus.BadCredentials,
            is BridgeStatus.BridgeAuthFailure,
            is BridgeStatus.UnknownError,
            -> {
                Timber.tag(tag).d("Bridge setup error: $status")
                false
            }
            is BridgeStatus.Loading,
            is BridgeStatus.Transient,
            -> {
                Timber.tag(tag).d("Waiting for a result")
                false
            }
        }
    }
}
