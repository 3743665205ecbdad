/*
 * Applies one account-data update, described by the "eventType" and "contentJson" input, by
 * calling ReceiptSender.setAccountData on the IO dispatcher. A thrown exception is logged and
 * turned into a WorkManager retry until the attempt count passes 3, and after that into failure.
 * getForegroundInfo builds the same low-priority notification as the read-receipt worker, with a
 * random id for each instance.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.R
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SetAccountDataWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val storeLazy = lazy { get<ReceiptSender>() }

    private val notificationId = Random.nextInt()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Both keys are read outside the try block, so a missing key throws here and the retry
        // logic below never sees it.
        val eventType = inputData.getString("eventType")!!
        val contentJson = inputData.getString("contentJson")!!
        AppLog.tag("SetAccountDataWorker")
        AppLog.info("Sending account data update for $eventType with content $contentJson")
        try {
            storeLazy.value.setAccountData(eventType, contentJson)
            AppLog.tag("SetAccountDataWorker")
            AppLog.info("Successfully set account data $eventType")
            // Success is returned only after setAccountData returns without throwing.
            Result.success()
        } catch (e: Exception) {
            AppLog.tag("SetAccountDataWorker")
            AppLog.error("Failed to set account data $eventType error $e, attempts: $runAttemptCount")
            // runAttemptCount starts at 0, so attempts 0 to 3 ask for a retry and the fifth
            // failing run, with count 4, returns failure.
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    /**
     * This notification is used when WorkManager runs the work in the foreground; low priority and
     * the service category keep it unobtrusive.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
            setContentTitle(applicationContext.getString(R.string.lifecycle_message_send_read_receipt))
            setSmallIcon(R.drawable.ic_notification)
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            priority = NotificationCompat.PRIORITY_LOW
        }.build()
        return ForegroundInfo(notificationId, notification)
    }

}
