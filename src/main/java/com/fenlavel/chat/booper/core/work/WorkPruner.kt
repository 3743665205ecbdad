package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import kotlinx.coroutines.flow.first
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Contains utilities for pruning push notification work when no longer required
 */
class WorkPruner(
    context: Context,
) : KoinComponent {
    private val workManager = WorkManager.getInstance(context)
    private val processor: IncomingMessageProcessor by inject()

    /**
     * Cancels blocked or enqueued [NotificationWorker] jobs whose "initAt=" tag is missing or more than two hours
     * old, once a sync newer than the start of this call has been seen.
     */
    suspend fun prunePendingNotificationJobs() {
        Logger.setTag("WorkPruner")
        Logger.log("Pruning any NotificationWorkers that aren't running")

        // Read before the query, so only a sync that finishes after this call began allows
        // cancelling.
        val pruneBefore = System.currentTimeMillis()

        val constraints =
            workManager.getWorkInfos(
                WorkQuery.Builder
                    .fromTags(listOf(NotificationWorker::class.java.name))
                    .addStates(listOf(WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED))
                    .build(),
            ).await()

        val now = System.currentTimeMillis()
        // Only the first parseable initAt tag counts, and jobs without one are always pruned.
        // Example: with now 10_000_000, initAt values below 2_800_000 are pruned.
        val pruneable =
            constraints.filter { work ->
                work
                    .tags
                    .mapNotNull { tag ->
                        tag.takeIf { it.startsWith("initAt=") }?.removePrefix("initAt=")?.toLongOrNull()
                    }
                    .firstOrNull()
                    // no initAt tag, or initialised more than two hours ago
                    ?.let { it < now - 7_200_000L } ?: true
            }

        Logger.setTag("WorkPruner")
        Logger.log("Awaiting a successful sync prior to pruning ${pruneable.size}/${constraints.size} NotificationWorker jobs")

        // Returns here so no sync is awaited when there is nothing to cancel.
        if (pruneable.isEmpty()) {
            return
        }

        // Suspends until such a sync is seen. Jobs enqueued meanwhile are not in the list, so they
        // are kept.
        processor.syncState.first { state ->
            // wait for a sync that completed after pruning started
            state is SyncState.Idle && state.since > pruneBefore
        }

        Logger.setTag("WorkPruner")
        Logger.log("We've synced, so proceeding in removing pending NotificationWorker jobs")

        for (work in pruneable) {
            Logger.setTag("WorkPruner")
            Logger.log("Cancelling NotificationWorker - ${work.id} (${work.state})")
            // Listed jobs are cancelled by id even if they started running during the wait.
            workManager.cancelWorkById(work.id)
        }

        Logger.setTag("WorkPruner")
        Logger.log("PrunePendingNotificationJobs finished")
    }
}
