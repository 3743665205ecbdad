/*
 * Runs units of work as coroutines, gated by a shared connectivity snapshot of connection, wifi
 * and foreground flags. launch starts a task at once on a 32-thread pool when the snapshot
 * satisfies its constraints. Otherwise it parks the task in the jobs table with no Job until
 * updateConstraints reports a change and launchPending starts it. runWork executes the task,
 * re-parks it with a higher retry count when it returns Retry, and drops it otherwise, then runs a
 * throttled cleanup. The table's compound updates are serialised by mutex, and the snapshot lives
 * in an atomic reference.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.sdk.runWithSdkLifecycleOrDefaults
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.network.NetworkTool
import io.ktor.util.collections.ConcurrentMap
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

/**
 * networkState and sdk are read for the initial snapshot, and sdk is also used to wrap the runs of
 * removable work in the SDK lifecycle.
 */
class WorkerlessManager(
    val networkState: NetworkTool, val sdk: BeeperSdk,
) {
    /**
     * Every launched task and the periodic expiry loop run on this pool, so at most 32 of them
     * execute at the same moment.
     */
    val scope = CoroutineScope(Executors.newFixedThreadPool(32).asCoroutineDispatcher())

    /**
     * Holds one entry per WorkerId. A null job means the entry is pending. Every write happens
     * under mutex except the removal after a run that did not ask for a retry.
     */
    val jobs = ConcurrentMap<WorkerId, JobEntry>()
    val mutex = Mutex()
    /**
     * Holds the time in milliseconds of the last cleanup that passed the one-second gate.
     */
    private val lastUpdateTime = AtomicLong(0)
    /**
     * Seeded once at construction and afterwards changed only through updateConstraints.
     */
    private val constraints: AtomicReference<NetworkState2> = AtomicReference(
        NetworkState2(
            connected = networkState.hasInternetCapability(),
            wifi = networkState.isWifiConnected(),
            foreground = sdk.isForeground(),
            changed = System.currentTimeMillis()
        )
    )

    private val logTag = "WorkerlessManager"

    /**
     * Logs a status line for each tracked entry, then, at most about once a second, removes
     * finished entries and pending entries whose deadline has passed.
     */
    private suspend fun cleanupJobs() {
        val l = Logger.tree
        // The snapshot is taken without the lock, so the status lines may disagree with the table
        // a moment later.
        val existingJobs: Map<WorkerId, JobEntry> = jobs.toMap()

        l.tag("WorkerlessStatus").trace("Currently tracked workloads: ${existingJobs.size}")
        for ((id, entry) in existingJobs) {
            val job = entry.job
            val retries = entry.retries
            val jobState = when {
                // An entry without a Job is waiting for its constraints, and with retries above
                // zero it is waiting to re-run after a Retry.
                job == null -> if (retries > 0) "PENDING_RETRY" else "PENDING"
                job.isActive -> "RUNNING"
                job.isCancelled -> "CANCELLED"
                job.isCompleted -> "COMPLETED"
                else -> "IDK"
            }
            l.tag("WorkerlessStatus").trace("- $id - $jobState, constraints: ${entry.constraints}, retries: $retries")
        }

        // With a stored 5000, a call at 6200 computes max(6000, 6200) = 6200, which equals now, so
        // it cleans. A call at 5400 gets 6000, which is not 5400, so it returns.
        val now = System.currentTimeMillis()
        // Only the call that moved the last cleanup time to now goes on to clean up
        if (now != lastUpdateTime.updateAndGet { max(it + 1000, now) }) return
        mutex.withLock {
            val outdatedJobs: MutableMap<WorkerId, JobEntry> = mutableMapOf()
            for ((id, entry) in jobs) {
                val job = entry.job
                val retries = entry.retries
                // Entries that have retried are always kept here, and runWork removes them once a
                // run ends without Retry.
                if (retries > 0) {
                    continue
                }
                if (job != null && !job.isActive) {
                    l.tag(logTag).v("Selecting $id for removal, inactive job")
                } else if (job == null && entry.constraints.notAfter != null && entry.constraints.notAfter < now) {
                    l.tag(logTag).d("Selecting $id for removal before execution, expired pending")
                } else {
                    continue
                }
                outdatedJobs[id] = entry
            }
            l.tag(logTag).d("Clearing ${outdatedJobs.size} outdated jobs")
            for ((id, _) in outdatedJobs) {
                jobs.remove(id)
            }
        }
    }

    /**
     * Bringing the app to the foreground also stamps the changed time and starts any pending jobs
     * that now qualify. Going to the background only records the flag and never launches anything.
     */
    suspend fun updateConnectivity(
        foreground: Boolean,
    ) {
        if (foreground) updateConstraints(foreground) { state ->
            state.copy(
                foreground = foreground,
                changed = System.currentTimeMillis()
            )
        }
        else updateConstraints(foreground) {
            it.copy(foreground = foreground)
        }
    }

    /**
     * Reconciles the worker tags the SDK expects against the table. Tags claimed by a running job
     * with the same uuid are dropped. Tags matching a removable entry whose job is not running are
     * reported as dead. Example: tags A(u1) and B(u2), with A running as u1 and B finished,
     * returns [B].
     */
    private suspend fun findDeadSdkLifecycleJobs(requestedForeground: List<ForegroundState.WorkerTag>): List<ForegroundState.WorkerTag> {
        val list = mutex.withLock { HashMap(jobs) }
        val outstandingForeground = requestedForeground.toMutableList()
        val dead = mutableListOf<ForegroundState.WorkerTag>()
        val l = Logger.tree
        for ((id, job) in list) {
            // Entries that never started have no uuid and cannot match any tag.
            val uuid = job.uuid ?: continue
            val removable = job.removable
            val actualJob = job.job
            if (actualJob?.isActive == true) {
                var remove = false
                outstandingForeground.removeAll {
                    val matches = it.executionId == uuid
                    if (matches) {
                        remove = true
                    }
                    matches
                }
                if (!remove && removable) {
                    // The let also runs when no tag matches, and then logs null.
                    outstandingForeground.firstOrNull { WorkerId(it.workerKind, it.workerId) == id }
                        .let {
                            l.tag(logTag).v("Got unexpected foreground id $it for running worker $job")
                        }
                }
            } else if (removable) {
                val shouldBeRunning = outstandingForeground.firstOrNull {
                    WorkerId(it.workerKind, it.workerId) == id
                }
                if (shouldBeRunning != null) {
                    l.tag(logTag)
                        .w("Got unexpected workerless job state: ${actualJob?.isActive} for $job / $shouldBeRunning")

                    outstandingForeground.remove(shouldBeRunning)
                    dead.add(shouldBeRunning)
                }
            }
        }
        // Dead tags come first, followed by tags that no tracked entry claimed at all.
        return dead + outstandingForeground
    }

    /**
     * The worker's label and its key for params become the WorkerId, so a second call with equal
     * params targets the same entry.
     */
    suspend fun launchWorker(
        worker: WorkTask,
        params: WorkIdentity,
        requirements: NetworkConstraints,
    ) {
        launch(
            workName = worker.label,
            removable = worker.isRemovable,
            id = worker.keyOf(params),
            requirements = requirements
        ) { job -> worker.check(params, job) }
    }

    suspend fun launch(
        workName: String, id: String,
        removable: Boolean,
        requirements: NetworkConstraints,
        work: suspend (RunningJobInfo) -> WorkResult,
    ) {
        val workerId = WorkerId(workName, id)
        val l = Logger.tree

        // The whole check, merge and replace runs under the lock, so two launches of the same id
        // cannot both start a job.
        mutex.withLock {
            val existingEntry = jobs[workerId]
            val existingJob = existingEntry?.job
            if (existingJob?.isActive == true) {
                l.tag(logTag).d("Not re-launching $workName for $id, still running")
                return@withLock
            }
            // A finished or still-pending entry is replaced, and its old constraints are merged
            // with the new ones rather than discarded. Its retry count carries over.
            val mergedConstraints = existingEntry?.constraints?.let {
                val constraints = it.merge(requirements)
                l.tag(logTag)
                    .d("Replacing $workName for $id with constraints $constraints (old: ${it}, new: $requirements)")
                constraints
            } ?: requirements

            val retries = existingEntry?.retries ?: 0
            val job: kotlinx.coroutines.Job?
            val uuid: UUID?
            if (constraints.get().isSatisfiedBy(mergedConstraints, System.currentTimeMillis())) {
                uuid = UUID.randomUUID()
                job = scope.launch {
                    runWork(uuid, retries, workerId, work, removable)
                }
            } else {
                l.tag(logTag).d("Enqueuing $workName for $id with constraints $mergedConstraints")
                job = null
                uuid = null
            }
            // The work lambda is stored even for pending entries so that launchPending can start
            // them later.
            jobs[workerId] = JobEntry(workerId, removable,
                mergedConstraints,
                work,
                job,
                retries,
                uuid)
        }
    }

    private suspend fun launchPending(state: NetworkState2) {
        val l = Logger.tree
        mutex.withLock {
            val pendingJobs =
                jobs.filter { (_, j) -> j.job == null && state.isSatisfiedBy(j.constraints, state.changed) }
            if (pendingJobs.isNotEmpty()) {
                l.tag(logTag).i("Launching ${pendingJobs.size} previously blocked jobs")
                for ((id, j) in pendingJobs) {
                    val uuid = UUID.randomUUID()
                    val job = scope.launch {
                        runWork(uuid, j.retries, id, j.work, j.removable)
                    }
                    // A fresh uuid is stored for each start, and runWork tags its SDK lifecycle
                    // with that uuid.
                    jobs[id] =
                        j.copy(job = job,
                            uuid = uuid)
                }
            } else {
                l.tag(logTag).trace("No pending jobs for new constraints")
            }
        }
    }

    private suspend fun runWork(
        uuid: UUID, attemptCount: Int, id: WorkerId, work: suspend (RunningJobInfo) -> WorkResult, requiresSdk: Boolean,
    ) {
        val l = Logger.tree
        val job = RunningJobInfo(uuid, attemptCount)
        l.tag(logTag).d("Starting $id, $uuid")
        val result = try {
            // Removable work runs inside the SDK lifecycle under a tag carrying this run's uuid,
            // which findDeadSdkLifecycleJobs matches by executionId.
            val r = if (requiresSdk) runWithSdkLifecycleOrDefaults(
                sdk, ForegroundState.WorkerTag(id.name, id.key, uuid)
            ) {
                work(job)
            } else {
                work(job)
            }
            l.tag(logTag).d("Finished $id, $uuid, result: $r")
            r
        } catch (throwable: Throwable) {
            l.tag(logTag).e(throwable, "Finished $id, $uuid with exception").let {
                null
            }
        }

        if (result is WorkResult.Retry) {
            mutex.withLock {
                val existingEntry = jobs[id]
                if (existingEntry == null) {
                    l.tag(logTag)
                        .w("Cannot retry $id, $uuid: Not found in tracked jobs, internal state error")
                    return@withLock
                }

                // A Retry past the entry's notAfter deadline drops the entry. An entry without a
                // deadline is always re-parked.
                if (existingEntry.constraints.notAfter?.let { it < System.currentTimeMillis() } == true) {
                    l.tag(logTag)
                        .w("Will not retry $id, $uuid: expired")
                    jobs.remove(id)
                } else {
                    val retries = existingEntry.retries + 1
                    l.tag(logTag)
                        .i("Re-inserting $id, $uuid to re-run on next re-evaluation of pending jobs, retries: $retries")
                    // The re-parked entry has no Job and restarts only on the next constraint
                    // change that launches pending jobs, or on another launch for the same id.
                    jobs[id] =
                        existingEntry.copy(
                            job = null,
                            retries = retries
                        )
                }
            }
        } else {
            jobs.remove(id)
        }

        // Cleanup runs after every run, subject to its one-second gate.
        cleanupJobs()
    }

    private var lockExpiryJob: Job? = null

    /**
     * While the app is started, the tracked jobs are expired every minute under the table's lock
     * (pending jobs past their deadline and finished jobs dropped), not only after a job finishes.
     * The data store and context of the Application's calls are not read.
     */
    fun startLockExpiry(dataStore: BooperDataStore) {
        // Cancelling the previous loop first means repeated calls leave only one loop running.
        lockExpiryJob?.cancel()
        lockExpiryJob = scope.launch {
            while (true) {
                delay(60_000L)
                cleanupJobs()
            }
        }
    }

    /**
     * After this, cleanup happens only when a job finishes.
     */
    fun stopLockExpiry(context: Context) {
        lockExpiryJob?.cancel()
        lockExpiryJob = null
    }

    /**
     * Pending entries have no Job and are not awaited, so this returns while they are still
     * queued.
     */
    suspend fun awaitAllLaunched() {
        jobs.forEach {
            it.value.job?.join()
        }
    }

    /**
     * Applies update atomically and launches pending jobs only when the state actually changed and
     * launchPending is true.
     */
    suspend fun updateConstraints(launchPending: Boolean, update: (NetworkState2) -> NetworkState2) {
        val didChangeRef = Ref.BooleanRef()

        // The wrapper sets the flag when update returns a state unequal to its input. Example:
        // copying foreground=false onto a state where it is already false yields an equal state,
        // so nothing is launched.
        val state = constraints.updateAndGet(didChangeRef(update))
        val didChange = didChangeRef.element
        val l = Logger.tree
        if (didChange) {
            if (launchPending) {
                l.tag(logTag)
                    .d("Constraints updated to $state, maybe launching pending jobs")
                launchPending(state)
            } else {
                l.tag(logTag)
                    .d("Constraints updated to $state")
            }
        } else {
            l.tag(logTag).trace("Constraints unchanged")
        }
    }
}

/**
 * Wraps an updater so that this ref's element becomes true whenever the updater produces a
 * different state. The element is never reset to false.
 */
private operator fun Ref.BooleanRef.invoke(
    updater: (NetworkState2) -> NetworkState2,
): (NetworkState2) -> NetworkState2 {
    return { state ->
        updater(state).also {
            if (it != state) {
                element = true
            }
        }
    }
}
