/*
 * Keeps the app running as a foreground WorkManager job so incoming events can arrive, then lets
 * any in-progress sync processing settle before notification work runs. doWork first sleeps for
 * 9000 ms. It repeats that sleep only while the keep-alive-worker strategy is chosen and the SDK
 * reports logged in. It then reads the processor's SyncState, waits up to 20 s for Idle if a sync
 * is underway, and finally calls awaitPostSyncWork with the same processor and notifier.
 * getForegroundInfo supplies the notification shown while the worker runs in the foreground.
 */
package com.fenlavel.core

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.chat.booper.services.SdkKeepAliveStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.a_2

/**
 * Worker used to keep notifications working. It receives new events for 9s. At the end of 9s it
 * waits up to 20s for the current sync to finish, then runs the post-sync work.
 */
internal class KeepAliveWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private val tag = "KeepAliveWorker"
    /**
     * The same 9000 ms is used for the first delay and for every extra loop round.
     */
    private val waitTimeoutMs = 9000L

    private val notifier: BooperNotifier by inject()
    private val messageProcessor: IncomingMessageProcessor by inject()
    private val sdk: BeeperSdk by inject()

    override suspend fun doWork(): Result = runForegroundForWorker(sdk, tag, workerParams, Dispatchers.IO) {
        try {
            // On API 34 and above the strategy is TRANSFER_SERVICE, below it FOREGROUND_SERVICE.
            val keepAliveStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                SdkKeepAliveStrategy.TRANSFER_SERVICE
            } else {
                SdkKeepAliveStrategy.FOREGROUND_SERVICE
            }
            // Only the keep-alive worker strategy keeps waiting while the SDK is init syncing
            val keepAliveWorker = keepAliveStrategy == SdkKeepAliveStrategy.KEEP_ALIVE_WORKER
            val initialIsLoggedIn = sdk.isLoggedIn()
            a_2.m(tag)
            a_2.a("Staring worker - waiting for $waitTimeoutMs ms, SDK is init syncing: $initialIsLoggedIn")
            delay(waitTimeoutMs)

            val syncState: SyncState?

            while (true) {
                val isLoggedIn = sdk.isLoggedIn()
                if (keepAliveWorker && isLoggedIn) {
                    a_2.m(tag)
                    a_2.a("Continuing worker - waiting for $waitTimeoutMs ms, SDK is still init syncing")
                } else {
                    break
                }
                delay(waitTimeoutMs)
            }
            a_2.m(tag)
            a_2.a("Almost done waiting - checking post-sync work")
            // Suspends until the flow emits a state and takes that first value.
            syncState = messageProcessor.syncState.first()
            // Starting, Events and AccountData trigger the bounded wait below. Idle and null skip
            // it.
            when (syncState) {
                SyncState.Starting,
                is SyncState.Events,
                SyncState.AccountData,
                -> {
                    a_2.m(tag)
                    a_2.a("Waiting for sync processing to finish, is $syncState")
                    // Wait a bit to make sure events are processed
                    try {
                        // If Idle is emitted after 5 s, the wait ends then. If no Idle arrives
                        // within 20000 ms, the timeout is caught and execution still goes on to
                        // the post-sync work.
                        withTimeout(20000) {
                            messageProcessor.syncState.first { it is SyncState.Idle }
                        }
                    } catch (e: TimeoutCancellationException) {
                        a_2.m(tag)
                        a_2.c("Waiting for sync processing cancelled after 20s")
                    }
                }

                is SyncState.Idle, null -> {
                    a_2.m(tag)
                    a_2.a("No need to wait for sync processing to finish, is $syncState")
                }
            }

            NotificationWorkImpl.awaitPostSyncWork(tag, messageProcessor, notifier)
            a_2.m(tag)
            a_2.a("Done waiting - stopping worker")
        } catch (e: Throwable) {
            a_2.m(tag)
            a_2.e(e, "Error in KeepAliveWorker")
        }
        Result.success()
    }

    /**
     * On API 34 and above, the notification is declared with the short-service foreground type.
     * Both branches use notification id 1.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ForegroundInfo(1, notifier.buildSyncingNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        }
        return ForegroundInfo(1, notifier.buildSyncingNotification())
    }
}
