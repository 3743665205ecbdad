/*
 * Enqueues the WorkManager jobs that push MeltaVik state and clean up after room merges. When a
 * state push is requested, one unique request that needs a network is enqueued. Then each merged
 * room's cleanup is enqueued, and each enqueue is awaited before the next starts.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.concurrent.futures.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit
import org.koin.core.component.get

import com.fenlavel.chat.booper.core.work.PushPendingMeltaVikStateWorker
import com.fenlavel.chat.booper.core.work.WorkRequests

internal suspend fun deferredWorkRoomUnions(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    if (deferredWork.pushMeltaVikState) {
        val workManager = WorkManager.getInstance(processor.get<Application>())
        // If the expedited quota is used up, the request runs as normal work. The initAt tag
        // records the creation time in milliseconds. Linear backoff retries after 10 s, 20 s, 30 s
        // and so on.
        val request = OneTimeWorkRequest.Builder(PushPendingMeltaVikStateWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("PushPendingMeltaVikState")
            .addTag("initAt=${System.currentTimeMillis()}")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()
        qs.a_2.a.m("PushPendingMeltaVikState")
        qs.a_2.a.a("Created PushPendingMeltaVikStateWorker with id '${request.id}'")
        // REPLACE cancels any pending or running request under this name, so at most one push
        // stays queued.
        workManager.enqueueUniqueWork(
            "PushPendingMeltaVikState",
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }
    // The await waits until the enqueue operation is done, not until the work finishes. A failed
    // operation throws here and skips the remaining cleanups.
    for ((mergedRoomId, oldLocalIds) in deferredWork.meltaVikFullCleanups) {
        WorkRequests.PushMeltaVikCleanup
            .enqueuePushMeltaVik(processor.get<Application>(), mergedRoomId, oldLocalIds)
            .result
            .await()
    }
}
