/*
 * Uploads the labels stored in the room-label database as account data of type
 * com.fenlavel.labels, running inside runForegroundForWorker. doWork drops stale jobs by their
 * input expiry, then reads the labels, turns them into a map of LabelDefinition, encodes the map
 * as a string and sends it through BeeperSdk. Encoding or upload errors cause retries until the
 * attempt count passes three. getForegroundInfo supplies the quiet notification shown while the
 * work runs.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.accountdata.LabelDefinition
import com.fenlavel.chat.booper.json.accountdata.toLabelDefinitions
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Uploads the locally stored labels as the "com.fenlavel.labels" account data, running as foreground
 * work.
 */
class SetLabelsAccountDataWorker(
    context: Context,
    val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * Resolved from Koin on first access, not at construction, under a synchronized lazy.
     */
    private val beeperSdkLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BeeperSdk>()
    }
    private val roomsDaoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RoomLabelDao>()
    }

    override suspend fun doWork(): Result {
        val beeperSdk = beeperSdkLazy.value
        return runForegroundForWorker(beeperSdk, "SetLabelAccountDataWorker", workerParams, Dispatchers.IO) {
            // A missing key reads as 0, and since the skip range starts at 1, zero means the job
            // never expires; with expiry 1000 and now 2000 the job is skipped.
            val expiryTimeoutMs = inputData.getLong("expiry", 0L)
            val nowTimeMs = System.currentTimeMillis()
            // A set expiry that already lies in the past makes this update stale
            if (expiryTimeoutMs in 1 until nowTimeMs) {
                Logger2.tag("SetLabelAccountDataWorker")
                Logger2.info(
                    "Skip sending account data update for com.fenlavel.labels after expiry timeout $expiryTimeoutMs < $nowTimeMs"
                )
                return@runForegroundForWorker Result.success()
            }
            Logger2.tag("SetLabelAccountDataWorker")
            Logger2.debug("Sending account data update for com.fenlavel.labels")
            // The database read is outside the try, so its exceptions are not turned into retry or
            // failure by the catch below.
            val labelDefinitions = roomsDaoLazy.value.getLabelsGroupedByLabelId().toLabelDefinitions()
            try {
                // The whole map is sent as one string, so each upload replaces the full label set
                // with the current local state.
                val content = Serializers.primarySerializer.encodeToString(
                    serializer = MapSerializer(String.serializer(), LabelDefinition.serializer()),
                    value = labelDefinitions,
                )
                beeperSdk.setAccountData(type = "com.fenlavel.labels", content = content)
                Logger2.tag("SetLabelAccountDataWorker")
                Logger2.debug("Successfully set account data com.fenlavel.labels")
                return@runForegroundForWorker Result.success()
            } catch (e: Exception) {
                Logger2.tag("SetLabelAccountDataWorker")
                Logger2.error("Failed to set account data com.fenlavel.labels error $e, attempts: $runAttemptCount")
                // runAttemptCount starts at 0, so runs 0 to 3 retry and the fifth failed run, at
                // count 4, ends as failure.
                if (runAttemptCount > 3) {
                    return@runForegroundForWorker Result.failure()
                } else {
                    return@runForegroundForWorker Result.retry()
                }
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val notification = NotificationCompat.Builder(context, "SILENT_NOTIFICATION_CHANNEL_ID")
            .apply {
                setContentTitle(context.getString(R.string.notification_working_title))
                setSmallIcon(R.drawable.app_icon_small)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                priority = NotificationCompat.PRIORITY_LOW
            }
            .build()
        // The final 0 passes no foreground service type.
        return ForegroundInfo(100000009, notification, 0)
    }
}
