/*
 * Sends one stored read receipt in background work, run through the SDK's foreground wrapper on
 * the IO dispatcher. It reads chat and user ids from the input data and loads the matching
 * receipt. It stops early when there is no receipt or when the receipt is marked not pending.
 * Otherwise it starts message expiry timers up to the receipt's position, announces a refresh if
 * any timer changed, and sends the receipt through the conversation store. The outcome is written
 * back on the receipt by its echo id, and the work reports success whether the send worked or not.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.MessageExpiryDao
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.chat.store.ReadReceiptDao
import timber.log.Timber

class SendReadReceiptWorker(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val beeperSdk: BeeperSdk by inject()
    private val receiptService: ReadReceiptDao by inject()
    private val messageDatabase: MessageExpiryDao by inject()
    private val conversationService: ConversationMessageStore by inject()
    /**
     * Chosen once per worker instance, so every foreground notification from this worker shares
     * one negative id; for example, nextInt() returning 7 gives -7.
     */
    private val notificationId = -Random.nextInt().absoluteValue

    override suspend fun doWork(): Result = beeperSdk.runForegroundForWorker(
        TAG,
        params,
        context = Dispatchers.IO,
    ) {
        // Both ids must be present in the input data, because a missing key throws here and fails
        // the work.
        val chatId = inputData.getString(KEY_CHAT_ID)!!
        val userId = inputData.getString(KEY_USER_ID)!!
        val receipt = receiptService.findByChatIdAndUserId(chatId, userId)
        if (receipt == null) {
            Timber.tag(TAG).d("No read receipt fount for $chatId, $userId, returning")
            return@runForegroundForWorker Result.success()
        }

        // A receipt whose echo info is null still passes this check, since null is not false; only
        // one explicitly marked not pending is skipped.
        if (receipt.echoInfo?.isPending == false) {
            Timber.tag(TAG).d("Read receipt $receipt is not pending, returning")
            return@runForegroundForWorker Result.success()
        }

        Timber.tag(TAG).i("Sending read receipt $receipt")

        val sendRec = System.currentTimeMillis()
        // Expiry timers are updated before the send and whatever its outcome; the returned count
        // is the number of rows changed.
        val modified = messageDatabase.updateRelations(receipt.order, receipt.timestamp, receipt.chatId)
        val took = System.currentTimeMillis() - sendRec
        Timber.tag(TAG).i(
            "MessageExpiry: Sending read receipt ${receipt} caused $modified message expiry timers to " +
                "start; took $took",
        )
        // Listeners are told only when at least one timer started, so a count of 0 sends no change
        // notification.
        if (modified > 0) {
            ChangeDelegateRegistry.notifyChange(
                Change2.RoomEvent.MessageEvent.MessageExpiryTimerRefresh(receipt.chatId),
            )
        }
        // The echo id is read before the try so that markSent and markFailed both tag the same
        // record.
        val echoId = receipt.echoInfo?.echoId!!
        try {
            conversationService.sendReadReceipt(
                receipt.chatId,
                receipt.userId,
                receipt.relatesToId,
                receipt.timestamp,
            )
            Timber.tag(TAG).i("Successfully sent read receipt $receipt")
            receiptService.markSent(echoId)
            Result.success()
        } catch (error: Exception) {
            Timber.tag(TAG).e("Failed to send read receipt $receipt error $error")
            receiptService.markFailed(echoId)
            // The failure is recorded on the receipt; the work itself is not retried.
            Result.success()
        }
    }

    /**
     * Reuses the instance's fixed notification id and builds a minimum-priority service
     * notification on the silent channel, with 0 passed as the foreground service type.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        ForegroundInfo(
            notificationId,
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
        private const val TAG = "SendReadReceiptWorker"
        const val KEY_CHAT_ID = "chatId"
        const val KEY_USER_ID = "userId"
    }
}
