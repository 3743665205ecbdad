/*
 * Merges the locally stored per-account message request last-viewed timestamps into account data.
 * The worker reads the value stored under one account data type and decodes it as a map of account
 * id to milliseconds. It loads the rows returned by the injected SuspendWork, merges the two lists
 * keeping the later timestamp per account, and writes the result back under the same type. A
 * failed read counts as empty; a failed merge or write asks for a retry until the attempt limit.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.accountdata.toEntities
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import logging.Logger2
import app.lambdas.MessageRequestsLastViewedAtEntity
import app.lambdas.SuspendWork
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.json.Serializers

class MarkMessageRequestsAsReadWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) :  CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * Both dependencies are resolved lazily through Koin on first use inside doWork.
     */
    private val sdk: BeeperSdk by inject()
    private val accountData: SuspendWork by inject()

    override suspend fun doWork(): Result = sdk.runForegroundForWorker(TAG, workerParams, Dispatchers.IO) {
        Logger2.tag(TAG)
        Logger2.i("Sending account data update for $MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE")

        // Null or empty content becomes null, and a throwing fetch is logged and also becomes
        // null, so the stored rows are still written rather than the run failing.
        val retrievedData = try {
            sdk
                .getAccountData(MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE)
                .takeIf { !it.isNullOrEmpty() }
        } catch (e: Exception) {
            Logger2.tag(TAG)
            Logger2.e(e, "Failed to fetch current account data $MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE")
            null
        }

        try {
            val current = retrievedData?.let {
                Serializers.primarySerializer.decodeFromString<Map<String, Long>>(retrievedData).toEntities()
            } ?: listOf()
            // The stored rows (MessageRequestsDao's read), in account id order like current.
            @Suppress("UNCHECKED_CAST")
            val stored = (accountData.awaitLambda() as List<MessageRequestsLastViewedAtEntity>).sortedWith(SortByKeyComparator())

            // Merge both lists ordered by account id, keeping the latest timestamp for each account
            val lists = arrayOf(current, stored)
            // Two-way merge by account id. Example: current [a:5, b:3] and stored [a:7, c:1] give
            // a:7 (both heads share a, the later wins), then b:3, then c:1, appended once only the
            // stored queue is left.
            val comparator = SortByKeyComparator()
            val merged = ArrayList<MessageRequestsLastViewedAtEntity>(lists.sumOf { it.size })
            // Mutable copies are consumed from the front, so the source lists are left untouched.
            val queues = lists.map { it.toMutableList() }
            while (true) {
                val heads = queues.mapNotNull { it.getOrNull(0) }
                if (heads.isEmpty() || merged.size >= Int.MAX_VALUE) {
                    break
                }
                // With a single non-empty queue nothing remains to compare, so its rest is
                // appended in order; the empty queues add nothing.
                if (heads.size == 1) {
                    for (queue in queues) {
                        merged.addAll(queue)
                    }
                    break
                }
                val first = heads.minWith(comparator)
                val key = first.accountId
                // Draining every queue head that matches the key also folds an account id repeated
                // within one list into a single entry.
                val sameKey = ArrayList<MessageRequestsLastViewedAtEntity>()
                for (queue in queues) {
                    while (queue.getOrNull(0)?.accountId == key) {
                        sameKey.add(queue.removeAt(0))
                    }
                }
                // first is already in sameKey, so adding it again does not change which timestamp
                // is largest.
                if (sameKey.size > 1) {
                    merged.add((sameKey + first).maxBy { it.lastViewedAtMs })
                } else {
                    merged.add(first)
                }
            }

            // The whole value is replaced; buildMap keeps the last put for any repeated account
            // id.
            sdk.setAccountData(
                MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE,
                Serializers.primarySerializer.encodeToString<Map<String, Long>>(
                    buildMap {
                        for (entity in merged) {
                            put(entity.accountId, entity.lastViewedAtMs)
                        }
                    }
                )
            )
            Logger2.tag(TAG)
            Logger2.i("Successfully set account data $MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE")
            Result.success()
        } catch (e: Exception) {
            Logger2.tag(TAG)
            Logger2.w("Failed to set account data $MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE error $e, attempts: $runAttemptCount")
            // runAttemptCount starts at zero, so attempts 0 to 3 ask for a retry and the fifth
            // failing run gives up.
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    /**
     * Supplies the low-priority notification used while the work runs in the foreground; the fixed
     * id makes every run reuse the same notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(applicationContext.getString(R.string.notification_working_title))
                .setSmallIcon(R.drawable.app_icon_small)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        return ForegroundInfo(100000010, notification, 0)
    }

    companion object {
        private const val TAG = "MarkMessageRequestsAsReadWorker"
        private const val MESSAGE_REQUESTS_LAST_VIEWED_ACCOUNT_DATA_TYPE = "com.fenlavel.message_requests.last_viewed_at"
    }
}
