/*
 * Sends one pending read receipt for the chat and user named in the worker's input data, running
 * the body through ReactionApi.runWork with the SDK client and the IO dispatcher. It looks the
 * receipt up in ReadReceiptStore and ends early, with success, when there is no receipt or it is
 * no longer pending. Otherwise it calls ReceiptSender and records the result in the store under
 * the receipt's transaction id. getForegroundInfo supplies a low-priority notification for
 * foreground runs, and all dependencies come lazily from Koin.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.sdk.BooperSdk
import com.fenlavel.chat.booper.sdk.ReactionApi
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import receipts.ReadReceiptStore

class SendReadReceiptWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin lookups wait until the first .value, so nothing is resolved when the worker is only
     * constructed; the client is resolved when doWork passes it to runWork.
     */
    private val clientLazy = lazy { get<BooperSdk>() }
    private val storeLazy = lazy { get<ReadReceiptStore>() }
    private val senderLazy = lazy { get<ReceiptSender>() }
    
    /**
     * A new random id for each worker instance makes it unlikely that concurrent workers share a
     * notification, though a clash is still possible.
     */
    private val notificationId = Random.nextInt()

    override suspend fun doWork(): Result = ReactionApi.runWork(clientLazy.value, "SendReadReceiptWorker", workerParams, Dispatchers.IO) {
        // The enqueuer must set "chatId" and "userId"; if either is missing, the non-null
        // assertion throws here, before the store is read.
        val roomId = inputData.getString("chatId")!!
        val localAccount = inputData.getString("userId")!!
        val readReceipt = storeLazy.value.getReceipt(roomId, localAccount)
        if (readReceipt == null) {
            AppLog.tag("SendReadReceiptWorker")
            AppLog.warn("No read receipt fount for $roomId, $localAccount, returning")
            return@runWork Result.success()
        }
        // Only pending receipts are sent, so a receipt already marked sent or failed ends the
        // work, and enqueuing the same pair twice sends at most once.
        if (!readReceipt.localEcho.isPending) {
            AppLog.tag("SendReadReceiptWorker")
            AppLog.warn("Read receipt $readReceipt is not pending, returning")
            return@runWork Result.success()
        }
        AppLog.tag("SendReadReceiptWorker")
        AppLog.info("Sending read receipt $readReceipt")
        // The transaction id is read before sending so that markSent and markFailed both update
        // the same store entry.
        val txnId = readReceipt.localEcho?.transactionId!!
        try {
            senderLazy.value.sendReadReceipt(readReceipt.roomId, readReceipt.localAccount, readReceipt.eventId, readReceipt.timestamp)
            AppLog.tag("SendReadReceiptWorker")
            AppLog.info("Successfully sent read receipt $readReceipt")
            storeLazy.value.markSent(txnId)
        } catch (e: Exception) {
            // A failed receipt is marked in the store rather than retried by WorkManager
            AppLog.tag("SendReadReceiptWorker")
            AppLog.error("Failed to send read receipt $readReceipt error $e")
            storeLazy.value.markFailed(txnId)
        }
        // Both outcomes return success, so WorkManager never retries this work; a failure is
        // recorded only through markFailed.
        Result.success()
    }!!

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
