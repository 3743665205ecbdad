/*
 * Sends one queued outgoing message as a background WorkManager job. doWork runs processMessage
 * inside withRunningSDK on the IO dispatcher. processMessage looks the message up by its
 * originalId input and skips it unless it is still pending. It may send an explicit read receipt
 * first, then hands the send to the base class's trySendLocalEcho. The send result sets the
 * outcome: success, retry while runAttemptCount is below 3, or failure after that, and on the
 * internal release channel the local echo row is also marked SENT or FAILED.
 */
package com.fenlavel.chat.booper.conversation

import M0.y_2
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.sdk.withRunningSDK
import com.fenlavel.database.persistent.messages.LocalEchoDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.PreferenceKeys
import config.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject

class SendMessageWorker(context: Context, private val params: WorkerParameters) :
    AbstractSendMessageWorker(context, params) {

    private val messageDao: LocalEchoDao by inject()
    @Suppress("UNCHECKED_CAST")
    private val database: y_2 by lazy(androidx.room.p_2(context, 2) as () -> y_2)
    private val dataStore: BooperDataStore by inject()

    override suspend fun doWork(): Result =
        withRunningSDK(sdk.value, LOG_TAG, params, Dispatchers.IO) { processMessage() }!!

    companion object {
        private const val LOG_TAG = "SendMessageWorker"
    }

    private suspend fun processMessage(): Result {
        return try {
            // runAttemptCount starts at 0 and grows by one per retry, so attempts 0, 1 and 2 can
            // still retry and attempt 3 is the last.
            val retryAttempt = runAttemptCount
            // originalId is required: a missing key throws NullPointerException, which the generic
            // catch below logs and rethrows.
            val originalId = inputData.getString("originalId")!!
            val explicitReadReceiptId =
                inputData.getString("explicitReadReceiptId") // may be null
            val message = messageRepository.value.getMessage(originalId)
            if (message == null) {
                ic.a_2.m(LOG_TAG)
                ic.a_2.k("Message $originalId not found, skipping")
                // Success rather than failure ends the work without retries when the message no
                // longer exists or was already handled.
                return Result.success()
            }

            if (!isPending(message.sendState)) {
                ic.a_2.m(LOG_TAG)
                ic.a_2.k("Message $originalId is not pending, skipping: ${message.sendState}")
                return Result.success()
            }

            ic.a_2.m(LOG_TAG)
            ic.a_2.a(
                "\uD83D\uDCE8 Starting the $LOG_TAG for $message, retries=${
                    message.sendState?.retries
                }, rr=$explicitReadReceiptId"
            )

            if (explicitReadReceiptId != null) {
                ic.a_2.m(LOG_TAG)
                ic.a_2.a(
                    "Sending explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}"
                )
                // A failed receipt is logged and does not stop the message send. A
                // CancellationException is rethrown so that the outer handler turns it into a
                // retry.
                try {
                    receiptSender.value.sendReadReceipt(
                        message.roomId, message.threadId, explicitReadReceiptId, message.timestamp
                    )
                    ic.a_2.m(LOG_TAG)
                    ic.a_2.a(
                        "Successfully sent explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}"
                    )
                } catch (e: Exception) {
                    ic.a_2.m(LOG_TAG)
                    ic.a_2.c(
                        "Failed to send explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}"
                    )
                    if (e is CancellationException) throw e
                }
            }

            val room = roomDao.value.getRoom(message.roomId)
            ic.a_2.m(LOG_TAG)
            ic.a_2.a("Preparing to send for room $room")

            // Progress tells observers whether the send can still be cancelled
            setProgress(workDataOf("cancellable" to false))
            // The flag is true while retries remain, for example true on attempt 2 and false on
            // attempt 3.
            val result = trySendLocalEcho(analyticsClient, room, message, retryAttempt < 3) {
                // The preference is read on every attempt, and beforeSend runs only when its first
                // value is exactly true, so null counts as off.
                if (dataStore.observe(PreferenceKeys.beforeSendEnabled).first() == true) {
                    beforeSend(message, retryAttempt)
                }
                receiptSender.value.sendMessage(room!!, message)
            }

            if (result.isSuccess) {
                if (AppConfig.releaseChannel == UserReleaseChannel.INTERNAL) {
                    // The status changes only if a local echo row exists for this rowId; otherwise
                    // nothing is updated.
                    messageDao.findByMessageRowId(message.rowId)?.let {
                        messageDao.update(
                            it.withStatus("SENT")
                        )
                    }
                }

                ic.a_2.m(LOG_TAG)
                ic.a_2.a("$LOG_TAG Finished processing outgoing message $message")
                return Result.success()
            }

            // The send failed, so progress is set back to cancellable before the retry or failure
            // result is returned.
            setProgress(workDataOf("cancellable" to true))
            if (retryAttempt < 3) {
                ic.a_2.m(LOG_TAG)
                ic.a_2.a("\uD83D\uDD03 Schedule retry for processing outgoing message $message in 10 seconds")
                return Result.retry()
            } else {
                ic.a_2.m(LOG_TAG)
                ic.a_2.a("\uD83D\uDED1 Ending retries of outgoing send $originalId - this message has failed to send")
                if (AppConfig.releaseChannel == UserReleaseChannel.INTERNAL) {
                    messageDao.findByMessageRowId(message.rowId)?.let {
                        // The scheduled message count is fetched only when the local echo row
                        // exists, and it goes to the follow-up job together with the message.
                        val fullRoom = roomDao.value.getScheduledMessageCount(message.roomId)
                        messageDao.update(
                            it.withStatus("FAILED")
                        )
                        WorkRequests.ProcessScheduledMessage.enqueue(
                            applicationContext, database, message, fullRoom
                        )
                    }
                }
                return Result.failure()
            }
        } catch (e: CancellationException) {
            ic.a_2.m(LOG_TAG)
            ic.a_2.e(
                e,
                "\uD83D\uDD03 The worker for $id has been cancelled - likely lost network connectivity - will resume next time we can access a network"
            )
            Result.retry()
        } catch (e: Exception) {
            ic.a_2.m(LOG_TAG)
            ic.a_2.e(e, "Exception thrown in doWork")
            throw e
        }
    }
}
