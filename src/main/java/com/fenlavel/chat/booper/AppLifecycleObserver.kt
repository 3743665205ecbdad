/*
 * Links lifecycle callbacks to the SDK, notifier, billing client, message expiry processor, app
 * lock and connectivity manager. Resume marks the SDK resumed, connects billing if needed,
 * initializes the SDK, resumes expiry processing, re-arms the lock and reports connectivity; pause
 * mirrors this, may enqueue a keep-alive worker and cancels the expiry job. SDK pause/resume calls
 * and the onStop sentinel write run in runBlocking and finish before the callback returns, while
 * connectivity updates are launched on GlobalScope without waiting.
 */
package com.fenlavel.chat.booper

import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.fenlavel.billing.PlaySubscriptionManager
import com.fenlavel.chat.booper.conversation.MessageExpiryProcessor
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.services.SdkKeepAliveStrategy
import com.fenlavel.core.KeepAliveWorker
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.perf.PerfTracker2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import qs.Logger2

internal class AppLifecycleObserver(
    private val notifier: BooperNotifier,
    private val application: BooperApplication,
    private val sdk: BeeperSdk,
    private val billing: PlaySubscriptionManager,
    private val processor: MessageExpiryProcessor,
    private val lockStateHolder: LockStateHolder,
    private val manager: WorkerlessManager,
    private val store: BooperDataStore,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Blocks the calling thread until the SDK records the resume, so the notifier visibility,
        // SDK initialization and expiry processing below all run after it.
        runBlocking {
            sdk.onAppResumed(ForegroundState.AppTag, true)
        }
        notifier.setAppVisible(true)

        PerfTracker2.trace(
            eventName = "Application.onResume",
            context = application,
            sdk = sdk,
        )

        // A billing connection is started only when one is not already up, and the manager itself
        // is passed as the connection listener.
        if (billing.isConnected) {
            Logger2.tag("PlaySubsManager")
            Logger2.info("Not reconnecting, already ready")
        } else {
            Logger2.tag("PlaySubsManager")
            Logger2.debug("Connecting...")
            billing.billingClient.startConnection(billing)
        }
        sdk.initialize(application)
        processor.onResume()

        // With the app lock pref on, each resume sets the lock state back to true, even if it was
        // unlocked earlier.
        if (lockStateHolder.dataStore.getPref(LabsPrefs.appLock, PreferenceScope.GlobalScope)) {
            lockStateHolder.lockState.value = true
        }

        GlobalScope.launch {
            manager.updateConnectivity(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger2.tag("LIFECYCLE")
        Logger2.debug("## BooperApplication.onStop()")
        super.onStop(owner)

        runBlocking {
            store.writePref(InternalPrefs.appRunningSentinel, false, PreferenceScope.GlobalScope)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger2.tag("LIFECYCLE")
        Logger2.debug("## BooperApplication.onDestroy()")
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // No worker is enqueued when the SDK reports idle and the strategy chosen for this API
        // level (transfer service from 34, foreground service below) differs from
        // KEEP_ALIVE_WORKER; otherwise the worker is enqueued unless the debug pref disables it.
        if (sdk.isIdle() &&
            (if (Build.VERSION.SDK_INT >= 34) SdkKeepAliveStrategy.TRANSFER_SERVICE else SdkKeepAliveStrategy.FOREGROUND_SERVICE) !=
            SdkKeepAliveStrategy.KEEP_ALIVE_WORKER
        ) {
            Logger2.tag("KeepAliveWorker")
            Logger2.warn("Don't run during init sync on recent Android versions")
        } else {
            if (!store.getPref(DebugPrefs.disableKeepAlive, PreferenceScope.GlobalScope)) {
                // Unique work named KeepAlive, so repeated pauses follow the shared keep policy
                // rather than stacking requests; if expedited quota runs out, DROP_WORK_REQUEST
                // discards the request instead of running it as normal work.
                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        "KeepAlive",
                        WorkRequests.KeepPolicyHolder.keepPolicy,
                        OneTimeWorkRequest.Builder(KeepAliveWorker::class.java)
                            .setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
                            .build(),
                    )
            }
        }

        runBlocking {
            sdk.onAppPaused(ForegroundState.AppTag, false)
        }

        notifier.setAppVisible(false)
        PerfTracker2.trace(
            eventName = "Application.onPause",
            context = application,
            sdk = sdk,
        )
        GlobalScope.launch {
            manager.updateConnectivity(false)
        }

        // getAndSet(null) takes and clears the stored job in one step, so it is cancelled once and
        // a later pause finds null and does nothing.
        val taskToCancel = processor.currentJob.getAndSet(null)
        if (taskToCancel != null) {
            taskToCancel.cancel("onPause")
        }
    }
}
