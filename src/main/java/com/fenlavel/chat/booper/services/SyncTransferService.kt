/*
 * Runs the init-sync keep-alive loop as a JobScheduler job that shows a notification while it
 * works. KeepAliveScheduler enqueues one user-initiated job that needs internet, unless a job with
 * the same id is already pending. The system then calls onStartJob, which hands a fresh IO scope
 * to the keep-alive service and stores it in activeJob so that onStopJob can cancel it. The loop's
 * finish callback ends the job, and its update callback reposts the notification.
 */
package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.fenlavel.chat.booper.sdk.ForegroundState
import java.util.concurrent.atomic.AtomicReference
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import logging.Logger
import com.fenlavel.chat.booper.push.BooperNotifier.Companion.hashRoomId
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SyncTransferService :
    JobService(),
    KoinComponent {

    /**
     * Resolved from Koin on first use and shared by the start, timeout and destroy paths.
     */
    private val keepAliveService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<InitSyncKeepAliveServiceImpl>() }
    /**
     * Holds the running loop's scope; it is swapped atomically so a restart or stop cancels the
     * scope it replaces.
     */
    private val activeJob = AtomicReference<CoroutineScope?>(null)
    private val logTag = ForegroundState.ServiceTag("KeepAliveSyncTransferService")

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.tag("KeepAliveSyncTransferService")
        Logger.d("Job starting, ID ${params.jobId}")

        val userId = null
        val notificationId = hashRoomId(null, "KeepAliveSyncTransferService")

        val initialNotification = keepAliveService.buildNotification(userId)
        // A user-initiated job must post its notification soon after starting; the REMOVE policy
        // drops it when the job ends.
        setNotification(params, notificationId, initialNotification, JobService.JOB_END_NOTIFICATION_POLICY_REMOVE)

        val newScope = CoroutineScope(Dispatchers.IO)
        // Cancels any scope left from an earlier start, so the old loop does not keep running
        // beside the new one.
        activeJob.getAndSet(newScope)?.cancel("New job started")
        // The finish callback reports the job done without asking for a reschedule; the trailing
        // lambda reposts each update under the same notification id.
        keepAliveService.launchInitSyncKeepAliveLoop(logTag, newScope, { jobFinished(params, false) }) {
            setNotification(params, notificationId, it, JobService.JOB_END_NOTIFICATION_POLICY_REMOVE)
        }

        // True tells the system the work goes on in the scope after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // The flag is true only when a scope was stored, and nulling the reference makes a second
        // stop a no-op.
        val cancelled = activeJob.getAndSet(null)?.cancel("onStopJob") != null
        Logger.tag("KeepAliveSyncTransferService")
        Logger.d("onStopJob, cancelled: $cancelled, reason: ${params.stopReason}")
        // False means the system does not reschedule the job after stopping it.
        return false
    }

    override fun onTimeout(startId: Int, type: Int) {
        Logger.tag("KeepAliveSyncTransferService")
        Logger.w("Got timeout for startId=$startId (type=$type), stopping self...")
        // Stops this start and runs the keep-alive service's teardown for this tag before the base
        // timeout handling.
        stopSelf(startId)
        keepAliveService.onDestroy(logTag)
        super.onTimeout(startId, type)
    }

    override fun onNetworkChanged(params: JobParameters) {
        Logger.tag("KeepAliveSyncTransferService")
        Logger.d("onNetworkChanged")
    }

    override fun onDestroy() {
        super.onDestroy()
        keepAliveService.onDestroy(logTag)
    }

    object KeepAliveScheduler {

        fun schedule(application: Application) {
            val jobScheduler = application.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            val jobId = 219575311
            // The fixed id makes scheduling idempotent, because a pending job with it is left
            // alone rather than replaced.
            if (jobScheduler.getPendingJob(jobId) != null) {
                Logger.tag("KeepAliveSyncTransferService")
                Logger.d("Keeping existing SyncTransferService")
                return
            }

            Logger.tag("KeepAliveSyncTransferService")
            Logger.d("Scheduling SyncTransferService")
            val syncNetwork = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            val res = jobScheduler.schedule(
                JobInfo.Builder(
                    jobId,
                    ComponentName(application, SyncTransferService::class.java),
                ).run {
                    // A user-initiated job needs a network constraint, which the internet request
                    // on the next line supplies.
                    setUserInitiated(true)
                    setRequiredNetwork(syncNetwork)
                    build()
                },
            )
            // Results other than success or failure are only logged, and nothing is retried.
            when (res) {
                JobScheduler.RESULT_SUCCESS -> {
                    Logger.tag("KeepAliveSyncTransferService")
                    Logger.i("Scheduling service succeeded")
                }

                JobScheduler.RESULT_FAILURE -> {
                    Logger.tag("KeepAliveSyncTransferService")
                    Logger.e("Scheduling service failed!")
                }

                else -> {
                    Logger.tag("KeepAliveSyncTransferService")
                    Logger.w("Unexpected result $res scheduling service")
                }
            }
        }
    }
}
