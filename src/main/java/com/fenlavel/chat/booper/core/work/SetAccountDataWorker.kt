/*
 * Pushes one account data update, made of an event type and JSON content, to the SDK in background
 * work run under the foreground wrapper on the IO dispatcher. An optional expiry timestamp in the
 * input lets a queued update be dropped once it is stale. A failed send asks WorkManager to retry
 * until the attempt count passes 3, and then the work fails.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SetAccountDataWorker(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val beeperSdk: BeeperSdk by inject()

    override suspend fun doWork(): Result = beeperSdk.runForegroundForWorker(
        TAG,
        params,
        context = Dispatchers.IO,
    ) {
        val eventType = inputData.getString(KEY_TYPE)!!
        val contentJson = inputData.getString(KEY_CONTENT)!!
        // Defaults to 0 when the key is missing, so an update without an expiry is always sent.
        val expiry = inputData.getLong(KEY_EXPIRY, 0)
        val now = System.currentTimeMillis()
        // An expiry of 0 means the update never expires.
        if (expiry in 1..<now) {
            Timber.tag(TAG).w("Skip sending account data update for $eventType after expiry timeout $expiry < $now")
            return@runForegroundForWorker Result.success()
        }

        Timber.tag(TAG).i("Sending account data update for $eventType with content $contentJson")
        try {
            beeperSdk.setAccountData(eventType, contentJson)
            Timber.tag(TAG).i("Successfully set account data $eventType")
            Result.success()
        } catch (error: Exception) {
            Timber.tag(TAG).e("Failed to set account data $eventType error $error, attempts: $runAttemptCount")
            // WorkManager counts the first run as attempt 0, so attempts 0 through 3 retry and the
            // fifth run, at count 4, fails for good.
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    /**
     * Draws a new random negative id on every call, unlike the read receipt worker, which keeps
     * one id for its lifetime.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        ForegroundInfo(
            -Random.nextInt().absoluteValue,
            NotificationCompat.Builder(
                applicationContext,
                "SILENT_NOTIFICATION_CHANNEL_ID",
            ).apply {
                setContentTitle(applicationContext.getString(R.string.notification_working_title))
                setSmallIcon(R.drawable.app_icon_small)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                priority = NotificationCompat.PRIORITY_MIN
            }.build(),
            0,
        )

    companion object {
        private const val TAG = "SetAccountDataWorker"
        const val KEY_TYPE = "eventType"
        const val KEY_CONTENT = "contentJson"
        const val KEY_EXPIRY = "expiry"
    }
}
