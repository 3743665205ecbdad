/*
 * Runs a user-initiated JobScheduler job that needs internet and keeps a keep-alive loop going.
 * Scheduler.scheduleJob packs the network name, bridge key, optional minimum state timestamp and
 * ignored account ids into the job extras. onStartJob unpacks them, posts the keepAlive
 * notification and starts the loop on a fresh IO scope. The current scope sits in an
 * AtomicReference, so onStopJob, onTimeout and onDestroy each take it out and cancel it at most
 * once. onTimeout and onDestroy also pass the stored bridge key to keepAlive.onDestroy.
 */
package com.fenlavel.chat.booper.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.PersistableBundle
import com.fenlavel.chat.booper.sdk.ForegroundState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import com.fenlavel.chat.booper.push.BooperNotifier.Companion.hashRoomId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

class ChatNetworkSetupTransferService : JobService(), KoinComponent {
    private val keepAlive: ChatNetworkSetupKeepAliveImpl by inject()
    /**
     * Holds the scope of the running loop, or null when none runs. Atomic swaps let the start,
     * stop, timeout and destroy callbacks each claim and cancel it without racing.
     */
    private val scope: AtomicReference<CoroutineScope?> = AtomicReference(null)

    private val logTag = ForegroundState.ServiceTag("ChatNetworkSetupTransferService")

    /**
     * Remembered so that onDestroy and onTimeout can pass it to keepAlive. It stays null until a
     * job starts with a key.
     */
    private var bridgeKey: String? = null

    override fun onStartJob(params: JobParameters): Boolean {
        Timber.tag("ChatNetworkSetupTransferService").d("Job starting, ID ${params.jobId}")

        val networkName = params.extras.getString("network_name") ?: "Unknown"
        val bridgeKey = params.extras.getString("bridge_key")
        // -1 marks a missing minimum state timestamp
        val minTs = params.extras.getLong("min_state_ts", -1)
            .let { if (it == -1L) null else it }
        // A missing array becomes an empty list, so the loop always gets a list.
        val ignoredAccountIds = params.extras.getStringArray("ignored_account_ids")
            ?.toList() ?: emptyList()

        // Without a bridge key the job ends at once and asks for no reschedule.
        if (bridgeKey == null) {
            Timber.tag("ChatNetworkSetupTransferService").e("Missing bridge key, cannot start job")
            jobFinished(params, false)
            return false
        }

        this.bridgeKey = bridgeKey

        val notificationId = hashRoomId(null, "ChatNetworkSetupTransferService")
        val notification = keepAlive.buildNotification(networkName)
        // User-initiated jobs must post a notification when they start. The REMOVE policy clears
        // it when the job ends.
        setNotification(params, notificationId, notification, JobService.JOB_END_NOTIFICATION_POLICY_REMOVE)

        val newScope = CoroutineScope(Dispatchers.IO)
        // Any older scope is cancelled here, so only one loop per service instance keeps running.
        this.scope.getAndSet(newScope)?.cancel("New job started")

        keepAlive.launchKeepAliveLoop(
            id = logTag,
            scope = newScope,
            stopService = { jobFinished(params, false) },
            bridgeKey = bridgeKey,
            minStateTs = minTs,
            ignoredAccountIds = ignoredAccountIds,
        )
        // Returning true tells JobScheduler the work goes on after this method returns.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.getAndSet(null)?.cancel("stopImpl")
        keepAlive.onDestroy(logTag, bridgeKey)
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // cancel returns Unit, so the comparison is true only if a scope was still stored. It is
        // false if onTimeout or onDestroy had already taken it.
        val wasRunning = scope.getAndSet(null)?.cancel("onStopJob") != null
        Timber.tag("ChatNetworkSetupTransferService").d(
            "onStopJob, cancelled: $wasRunning, reason: ${params.stopReason}"
        )
        // Returning false asks JobScheduler not to reschedule the stopped job.
        return false
    }

    override fun onTimeout(startId: Int, type: Int) {
        Timber.tag("ChatNetworkSetupTransferService").w("Got timeout for startId=$startId (type=$type), stopping self...")
        // Does the same cleanup as onDestroy, since the timeout ends the service.
        stopSelf(startId)
        scope.getAndSet(null)?.cancel("stopImpl")
        keepAlive.onDestroy(logTag, bridgeKey)
        super.onTimeout(startId, type)
    }

    override fun onNetworkChanged(params: JobParameters) {
        Timber.tag("ChatNetworkSetupTransferService").d("onNetworkChanged")
    }

    companion object {
        private const val jobId = -2032718653

        /** Drops the pending or running transfer job. */
        fun cancel(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(jobId)
        }
    }

    object Scheduler {
        fun scheduleJob(
            context: Context,
            networkName: String,
            bridgeKey: String,
            minStateTs: Long?,
            ignoredAccountIds: List<String>,
        ) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            // If a job is already held under this id, it is kept and the new arguments are
            // dropped.
            val pendingJob = scheduler.getPendingJob(jobId)

            if (pendingJob != null) {
                Timber.tag("ChatNetworkSetupTransferService").d("Keeping existing ChatNetworkSetupTransferService")
                return
            }

            Timber.tag("ChatNetworkSetupTransferService").d("Scheduling ChatNetworkSetupTransferService")

            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            // One fixed jobId is shared by scheduling, the pending check and cancel, so at most
            // one such job exists.
            val job = JobInfo.Builder(jobId, ComponentName(context, ChatNetworkSetupTransferService::class.java))
                .setUserInitiated(true)
                .setRequiredNetwork(networkRequest)
                .setExtras(
                    PersistableBundle().apply {
                        putString("network_name", networkName)
                        putString("bridge_key", bridgeKey)
                        // Null is stored as -1 and turned back into null at onStartJob. For
                        // example, null becomes -1 and then null again, and a real -1 timestamp
                        // would also read back as null.
                        putLong("min_state_ts", minStateTs ?: -1L)
                        putStringArray("ignored_account_ids", ignoredAccountIds.toTypedArray())
                    }
                )
                .build()

            when (val result = scheduler.schedule(job)) {
                JobScheduler.RESULT_SUCCESS -> Timber.tag("ChatNetworkSetupTransferService").i("Scheduling service succeeded")
                JobScheduler.RESULT_FAILURE -> Timber.tag("ChatNetworkSetupTransferService").e("Scheduling service failed!")
                else -> Timber.tag("ChatNetworkSetupTransferService").w("Unexpected result $result scheduling service")
            }
        }
    }
}
