/*
 * Checks foregrounded service entries against WorkManager to find workers that look dead. It
 * queries WorkInfos for the entries' ids and treats ids with no WorkInfo as missing. It returns
 * missing entries older than ten seconds plus any returned worker not in RUNNING state; running
 * workers older than ten minutes are only logged.
 */
package com.fenlavel.chat.booper.sdk

import androidx.concurrent.futures.await
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import timber.log.Timber

private const val TAG = "SdkLifecycle"

// Returns the foregrounded entries whose workers are not running, plus those whose workers are missing and no longer fresh.
suspend fun findDeadSdkLifecycleWorkers(workManager: WorkManager, foregrounded: ArrayList<ForegroundState.ServiceIdTag>): List<ForegroundState.ServiceIdTag> {
    val now = System.currentTimeMillis()
    val currentWorkPairs = workManager.getWorkInfos(
        WorkQuery.fromIds(
            foregrounded.map { it.id }
        )
    ).await()
    val runningIds = currentWorkPairs.map { it.id }

    // runningIds holds every returned id regardless of state, so presumedDead means absent from
    // WorkManager, not merely stopped.
    val presumedDead = foregrounded.filter { it.id !in runningIds }
    // Example: an entry stamped 12,000 ms before now counts as old, while one stamped 5,000 ms ago
    // is left out.
    val oldDead = presumedDead.filter { (now - it.timestampMillis) > 10000 }

    if (presumedDead.isNotEmpty()) {
        if (oldDead.isEmpty()) {
            Timber.tag(TAG).w("Did not find ${presumedDead.size} young workers for foregrounded UUIDs: ${presumedDead.joinToString()} - probably safe to ignore")
        } else {
            Timber.tag(TAG).e("Did not find ${presumedDead.size} workers of which ${oldDead.size} are not fresh: ${oldDead.joinToString()}")
        }
    }

    val unexpectedWorkers = currentWorkPairs.mapNotNull { workInfo ->
        val uuid = workInfo.id
        val state = workInfo.state
        // An id WorkManager returned that is not in the foregrounded list is logged and dropped.
        val serviceId = foregrounded.find { it.id == uuid } ?: run {
            Timber.tag(TAG).e("WTF is WorkManager doing, I didn't ask for UUID $uuid")
            return@mapNotNull null
        }

        val startedAtMillis = serviceId.timestampMillis

        if (state != WorkInfo.State.RUNNING) {
            Timber.tag(TAG).e("Got unexpected worker state for foregrounded UUID: $uuid is $state")
            return@mapNotNull serviceId
        }

        // A non-positive timestamp skips the long-running check.
        if (startedAtMillis > 0) {
            (now - startedAtMillis).takeIf { it > 600_000 } // 10 minutes
                ?.let { Timber.tag(TAG).w("Got unexpectedly long-running worker for foregrounded UUID: $uuid is $state, created $serviceId $it ms ago") }
        }

        null
    }
    return unexpectedWorkers + oldDead
}
