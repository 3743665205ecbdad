/*
 * Processes stored push payloads in one WorkManager run. It loads payloads newer than a retention
 * cutoff, syncs each through NotificationWorkImpl, deletes the ones that succeed, records an error
 * on the ones that fail, and then prunes expired rows. The failures still eligible for retry
 * decide the outcome: success when there are none, a fresh unique "NotificationBatch" request when
 * the input flag asks for a constrained reschedule, and a WorkManager retry otherwise.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.database.dao.PushPayloadDao
import app.sync.entities.PushPayloadEntity
import com.fenlavel.analytics.Analytics
import logging.Logger2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NotificationBatchWorker(
    val analytics: Analytics,
    val notificationWorkImpl: NotificationWorkImpl,
    val pushPayloadDao: PushPayloadDao,
    context: Context,
    val params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        // Push payloads older than this are neither processed nor kept
        val retentionMillis = 72.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        private const val TAG = "NotificationBatchWorker"
    }

    override suspend fun doWork(): Result {
        // The flag is false when the input data lacks the key, so by default failed payloads lead
        // to Result.retry().
        val shouldRescheduleWithConstraint = params.inputData.getBoolean("rescheduleWithConstraint", false)
        Logger2.tag(TAG)
        Logger2.d(
            "Starting; worker retries=${runAttemptCount}, shouldRescheduleWithConstraint=${shouldRescheduleWithConstraint}"
        )
        // For example, the 72-hour retention is 259,200,000 ms, so at now = 300,000,000 the cutoff
        // is 40,800,000. Rows older than that are skipped here and deleted after the loop.
        val retentionCutoff = System.currentTimeMillis() - retentionMillis
        val pushes = pushPayloadDao.getPayloadsAfter(retentionCutoff)
        if (pushes.isNotEmpty()) {
            Logger2.tag(TAG)
            Logger2.d("Found ${pushes.size} recent push payloads; worker retries=$runAttemptCount")

            val retryList = mutableListOf<PushPayloadEntity>()

            pushes.forEach { payload ->
                fun logEntry(stage: String, outcome: String = "") =
                    "$stage ${payload.id}, ${payload.fcmId}$outcome, retryCount=${payload.retries}"

                // The retry counter is stored before the sync runs, so an attempt is counted even
                // if processing never returns.
                pushPayloadDao.incrementRetries(listOf(payload.id))
                Logger2.tag(TAG)
                Logger2.d(logEntry("Processing payload"))
                // These pairs are passed to the sync as extra analytics events, tagging it with
                // both the worker's attempt count and the payload's own count.
                val workerRetry = "worker attempt" to runAttemptCount
                val queueRetry = "push payload attempt" to payload.retries
                // Side effects are not awaited per payload. Post-sync work is awaited once after
                // the loop instead.
                val result = notificationWorkImpl.handleSyncForPushWithSdkCatchup(
                    loggingTag = TAG,
                    traceId = TAG,
                    fcmId = payload.fcmId.orEmpty(),
                    fcmSentTimestamp = payload.fcmSentTime,
                    matrixSyncRoomId = null,
                    bridgeIds = payload.contentAvailableSources.map { BridgeId(it.toString()) },
                    skipAwaitSideEffects = true,
                    extraAnalyticsEvents = arrayOf(workerRetry, queueRetry),
                )
                result.onSuccess {
                    Logger2.tag(TAG)
                    Logger2.d(logEntry("Finished processing push", " successfully"))
                    pushPayloadDao.deleteById(payload.id)
                }.onFailure { error ->
                    Logger2.tag(TAG)
                    Logger2.d(logEntry("Finished processing push", " with error"))
                    pushPayloadDao.setError(payload.id, (error.message ?: "unknown error"))
                    // This checks the retry count loaded before the increment above. A payload
                    // loaded with 0, 1 or 2 retries triggers a retry. One loaded with 3 keeps its
                    // row and error until the retention cutoff removes it.
                    if (payload.retries < 3) {
                        retryList.add(payload)

                        val fcmId = payload.fcmId ?: ""
                        analytics.track(
                            "Notification Worker Retry",
                            "fcmId" to fcmId,
                            "bridge" to payload.contentAvailableSources.joinToString(),
                        )
                    }
                }
            }

            // This reuses the same cutoff, so rows skipped by the query above are the ones removed
            // here.
            val deletedCount = pushPayloadDao.deleteOlderThan(retentionCutoff)
            Logger2.tag(TAG)
            Logger2.i("Finished processing pushes, needs retry: ${retryList.size}, dropped outdated: $deletedCount")
            notificationWorkImpl.awaitPostSyncWork(taskType = TAG)

            val workResult = if (retryList.isEmpty()) {
                Result.success()
            } else if (shouldRescheduleWithConstraint) {
                // Enqueues a replacement batch request marked as coming from a constrained worker.
                // The run then reports success, so WorkManager does not also retry this worker.
                with(applicationContext) {
                    WorkManager.getInstance(this)
                        .enqueueUniqueWork(
                            "NotificationBatch",
                            WorkRequests.NotificationBatchWork.replacePolicy,
                            WorkRequests.NotificationBatchWork.createBatchRequest(
                                context = this,
                                fromConstrainedWorker = true
                            )
                        )
                        .result
                }
                Result.success()
            } else {
                // On retry, WorkManager reruns this worker and raises runAttemptCount.
                Result.retry()
            }
            Logger2.tag(TAG)
            Logger2.d("Finishing with result $workResult")
            return workResult
        } else {
            Logger2.tag(TAG)
            Logger2.i("No recent push payloads found, finish")
            return Result.success()
        }
    }
}
