/*
 * Sends one locally stored poll response through the conversation store as a background job and
 * records the result on its local echo. doWork reads the response id from the input data, loads
 * the row through the DAO and skips it when it is missing or no longer pending. It then sends
 * inside the SDK's runForegroundForWorker helper on the IO dispatcher and upserts the row as SENT
 * or FAILURE. Only the failure path notifies change listeners. getForegroundInfo builds the
 * low-priority notification for foreground work.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.PollResponseDao
import timber.log.Timber
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SendPollResponseWorker(context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), KoinComponent {
    private companion object {
        /**
         * The caller must put the poll response id under this input key, because doWork asserts it
         * is non-null.
         */
        private const val KEY_POLL_RESPONSE_ID = "pollResponseId"
    }

    /**
     * Each dependency is resolved from Koin on first use, and the synchronized lazy makes
     * concurrent first access resolve it once.
     */
    private val beeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
    private val messagesDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PollResponseDao>() }
    private val conversationRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConversationMessageStore>() }

    /**
     * This stays at or below zero even for Int.MIN_VALUE, and it is fixed per worker instance:
     * nextInt 42 gives -42 and nextInt -7 gives -7.
     */
    private val notificationId = -abs(Random.nextInt())

    override suspend fun doWork(): Result {
        return beeperSdk.runForegroundForWorker("SendPollResponseWorker", workerParams, Dispatchers.IO) {
            val pollResponseId = workerParams.inputData.getString(KEY_POLL_RESPONSE_ID)!!
            // A missing row ends the job with success, so WorkManager does not rerun it.
            val pollResponse = messagesDao.getResponsesByChatId(pollResponseId).firstOrNull() ?: run {
                Timber.tag("SendPollResponseWorker")
                Timber.w("Poll response $pollResponseId not found, skipping")
                return@runForegroundForWorker Result.success()
            }
            val echoInfo = pollResponse.echoInfo
            // A non-pending echo was already handled, while a pending or absent echo falls through
            // to the send.
            if (echoInfo != null && !echoInfo.isPending) {
                Timber.tag("SendPollResponseWorker")
                Timber.w("Poll response $pollResponseId is not pending, skipping")
                return@runForegroundForWorker Result.success()
            }

            Timber.tag("SendPollResponseWorker")
            Timber.i("New pending local echo poll response: $pollResponse")
            try {
                conversationRepo.sendPollResponse(
                    roomId = pollResponse.chatId,
                    pollEventId = pollResponse.originalId,
                    answerIds = pollResponse.answerIds,
                    transactionId = echoInfo?.echoId!!,
                )
                // SENT is written only after sendPollResponse returns without throwing.
                messagesDao.upsertResponse(
                    pollResponse.copy(
                        echoInfo = pollResponse.echoInfo?.copy(state = LocalEchoState.SENT)
                    )
                )
            } catch (e: Exception) {
                Timber.tag("SendPollResponseWorker")
                Timber.e("Error sending poll response $e")
                messagesDao.upsertResponse(pollResponse.copy(echoInfo = pollResponse.echoInfo?.copy(state = LocalEchoState.FAILURE)))
                // Listeners learn of the failed response by its chat id and poll event id.
                ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.MessageEvent.PollResponse(pollResponse.chatId, pollResponse.originalId)))
            }
            // The job reports success even after a failure, so it is not retried.
            Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        with(applicationContext) {
            val notification = NotificationCompat.Builder(this@with, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                setContentTitle(getString(R.string.notification_working_title))
                setSmallIcon(R.drawable.app_icon_small)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setPriority(NotificationCompat.PRIORITY_MIN)
            }.build()
            return ForegroundInfo(notificationId, notification)
        }
    }
}
