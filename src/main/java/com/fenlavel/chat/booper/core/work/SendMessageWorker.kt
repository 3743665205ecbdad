/*
 * Sends one outgoing chat message as a WorkManager job, keyed by the "originalId" input. doWork
 * passes sendMessageWithRetry to runForegroundForWorker on the IO dispatcher. That method loads
 * the message and its room and skips messages that are gone or no longer pending. It then restarts
 * expiry timers, optionally sends an explicit read receipt, and performs the send inside a
 * performance transaction. On success it marks any scheduled entry SENT and may set an after-reply
 * auto-archive; on failure it asks for a retry on attempts 0 to 2 and otherwise marks the entry
 * FAILED and shows a notification.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.chat.booper.json.accountdata.saveAutoArchive
import com.fenlavel.chat.booper.json.accountdata.setAutoArchive
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.perf.PerformanceTracker
import json.primarySerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import org.koin.core.component.inject
import app.chatpreview.ChatPreviewDao
import java.util.concurrent.CancellationException
import unnamed.AbstractSendMessageWorker
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.scheduleAutoArchive
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures

/**
 * Dependencies come from Koin's inject delegates, which resolve lazily, so each DAO or store is
 * fetched on first use rather than when the worker is constructed.
 */
class SendMessageWorker(
    context: Context,
    private val params: WorkerParameters,
) : AbstractSendMessageWorker(context, params) {

    private val dataStore by inject<BooperDataStore>()
    private val sendStatusDao by inject<ScheduledMessageDao>()
    private val messageExpiryDao by inject<MessageExpiryDao>()
    private val chatDao by inject<RoomAccountDataDao>()
    private val roomDao2 by inject<ChatPreviewDao>()
    private val performanceTracker by inject<PerformanceTracker>()
    /**
     * Built lazily from the context; its only use in this worker is as the notificationManager
     * argument when a final send failure is announced.
     */
    private val workScheduler by lazy { q3.y_2.from(context) }

    // Debug commands at the start of the message text simulate send failures, delays and retries
    private suspend fun handleMessageSendDbgCommand(message: MessageEntity, retryCount: Int) {
        // Takes the message body first, else the filename of an image, video, voice, audio or file
        // attachment in that order; a message with none of these returns with no simulated
        // behaviour.
        val text = message.textContent?.content ?: message.imageContent?.filename
        ?: message.videoContent?.filename ?: message.voiceContent?.filename
        ?: message.audioContent?.filename ?: message.fileContent?.filename ?: return
        if (text.startsWith("failme")) {
            delay(7000)
            throw Exception("Developer is testing send failures")
        } else if (text.startsWith("delayme")) {
            delay(15000)
            return
        } else if (text.startsWith("retryme") && retryCount < 3) {
            delay(7000)
            throw Exception("Developer is testing send retries")
        } else if (text.startsWith("retrycancelme") && retryCount < 3) {
            delay(7000)
            throw CancellationException("Developer is testing send retries")
        } else if (text.startsWith("retryfailme")) {
            delay(3000)
            throw Exception("Developer is testing send retries")
        } else if (text.startsWith("crashme")) {
            delay(7000)
            throw Throwable("Developer is testing send failures")
        } else if (text.startsWith("cancelme")) {
            delay(7000)
            throw CancellationException("Developer is testing send retries")
        }
    }

    private suspend fun setAutoArchiveIfNeeded(roomId: String) {
        // An empty stored string, or one that fails to decode, yields null, and any null falls
        // back to AutoArchiveSettings.DEFAULT, so a settings object is always available below.
        val autoArchiveSettings = dataStore.readFirstPref(AppPrefs.autoArchiveSettings, PreferenceScope.GlobalScope).let { data ->
            try {
                if (data.isNotEmpty()) {
                    primarySerializer.decodeFromString<AutoArchiveSettings?>(data)
                } else {
                    null
                }
            } catch (e: Exception) {
                qs.a_2.a.e(e, "Failed to deserialize pref ${AppPrefs.autoArchiveSettings.title}")
                null
            }
        } ?: AutoArchiveSettings.DEFAULT
        val archiveRule = autoArchiveSettings.findDefaultArchiveRule() ?: return
        // Only do this for the after reply rule
        if (archiveRule.trigger?.kind != "after_reply") {
            return
        }

        // A preview that is an invite stops auto-archiving, while a missing preview (null) lets it
        // continue.
        val roomPreview = roomDao2.deleteChatPreviewByRoomId(roomId)
        if (roomPreview != null && roomPreview.isInvite) {
            return
        }

        // A null result from setAutoArchive ends the method; otherwise the result is stored for
        // the room before any archive job is scheduled.
        val autoArchive = setAutoArchive(beeperSdk, roomId, archiveRule.trigger) ?: return
        chatDao.saveAutoArchive(roomId, autoArchive)

        // An archive job is scheduled only when archiveAtMs is present, converted to Long for the
        // scheduler.
        autoArchive.archiveAtMs?.let { archiveAt ->
            applicationContext.scheduleAutoArchive(roomId, archiveAt.toLong())
        }
    }

    override suspend fun doWork(): Result {
        return beeperSdk.runForegroundForWorker(
            "SendMessageWorker",
            params,
            Dispatchers.IO,
        ) {
            sendMessageWithRetry()
        }
    }

    private suspend fun sendMessageWithRetry(): Result {
        qs.a_2.a.m("SendMessageWorker")
        qs.a_2.a.a("Actually running doWork() - ${params.id}, attempt ${params.runAttemptCount}")
        try {
            // runAttemptCount is 0 on the first run, so the values 0, 1 and 2 allow a later retry
            // and 3 is the last attempt that sends.
            val retryCount = runAttemptCount
            // A request without originalId throws NullPointerException here, which the final catch
            // logs and rethrows.
            val originalId = inputData.getString("originalId")!!
            val transaction = performanceTracker.startTransaction(originalId)
            val explicitReadReceiptId = inputData.getString("explicitReadReceiptId")
            val message = messageRepository.findMessage(originalId)
            if (message == null) {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.k("Message $originalId not found, skipping")
                return Result.success()
            }
            // Only an explicit false skips the send; a null echoInfo is treated as still pending.
            if (message.echoInfo?.isPending == false) {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.k("Message $originalId is not pending, skipping: ${message.echoInfo}")
                return Result.success()
            }
            run {
                qs.a_2.a.m("SendMessageWorker")
                val retries = message.echoInfo?.retryCount
                qs.a_2.a.a("📨 Starting the SendMessageWorker for $message, retries=$retries, rr=$explicitReadReceiptId")
            }
            val room = roomDao.getRoomEntity(message.roomId)
            // Guards against runs past the retry limit, for example a fifth run with retryCount 4
            // after the worker was restarted; the message is marked failed with its last stored
            // error, or a default text, and no send is attempted.
            if (retryCount >= 4) {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.c(
                    "Retry count for $message exceeds 4, maybe we got killed too often - not retrying. Previous error: ${message.echoInfo?.errorMessage}"
                )
                markAsLocalEchoFailure(
                    message = message,
                    room = room,
                    causeMessage = message.echoInfo?.errorMessage ?: "Max retry count exceeded",
                )
                return Result.failure()
            }

            // Update timer if message expiry configured
            var start = System.currentTimeMillis()
            // The expiry update runs before the send, and start is taken just before it so the log
            // line can report its duration.
            val expiredCount = messageExpiryDao.updateRelations(message.order, message.timestamp, message.roomId)
            qs.a_2.a.m("SendReadReceiptWorker")
            qs.a_2.a.j("MessageExpiry: Sending implicit read receipt (roomId=${message.roomId}, eventId=${message.originalId}, order=${message.order}, ts=${message.timestamp}) caused $expiredCount message expiry timers to start; took ${System.currentTimeMillis() - start}")
            if (expiredCount > 0) {
                // inform listeners to refresh expiry timer
                ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.MessageExpiryTimerRefresh(message.roomId))
            }

            // A failed read receipt does not stop the message send; only a cancellation is
            // rethrown, and the outer catch turns it into Result.retry().
            if (explicitReadReceiptId != null) {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.a("Sending explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}")
                val span =
                    performanceTracker.startSpan(transaction, "sendReadReceipt", "message.send")
                try {
                    conversationRepository.sendReadReceipt(
                        roomId = message.roomId,
                        senderId = message.senderContactId,
                        eventId = explicitReadReceiptId,
                        timestamp = message.timestamp
                    )
                    performanceTracker.finishSpan(span, 200)
                    qs.a_2.a.m("SendMessageWorker")
                    qs.a_2.a.a("Successfully sent explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}")
                } catch (t: Exception) {
                    qs.a_2.a.m("SendMessageWorker")
                    qs.a_2.a.c("Failed to send explicit read receipt for outgoing message $explicitReadReceiptId for room ${message.roomId}")
                    performanceTracker.finishSpan(span, 400)
                    if (t is CancellationException) {
                        throw t
                    }
                }
            }

            qs.a_2.a.m("SendMessageWorker")
            qs.a_2.a.a("Preparing to send for room $room")

            // While the send is in flight the progress reports the job as not cancellable; it is
            // set back to true only on the failure path below.
            setProgress(workDataOf("cancellable" to false))

            val sendSpan = performanceTracker.startSpan(transaction, "actuallySend", "message.send")
            // canRetry uses the same retryCount < 3 test as the retry decision below. The lambda
            // runs the debug hook before the real send, and a room without stored features gets a
            // default RoomFeatures for its id.
            val sendResult = trySendLocalEcho(analyticsEvents, roomEntity = room, message = message, canRetry = retryCount < 3) {
                handleMessageSendDbgCommand(message, retryCount)
                conversationRepository.sendMessage(room!!, roomRepository.getRoomFeatures(room.roomId) ?: RoomFeatures(room.roomId), message)
            }

            // On success the span and transaction are closed and the tracker entry for originalId
            // is removed before auto-archive is attempted.
            if (sendResult.isSuccess) {
                // Mark the matching scheduled message as sent
                sendStatusDao.getByMessageId(message.id)?.let { scheduled ->
                    sendStatusDao.upsert(scheduled.copy(status = "SENT"))
                }
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.a("SendMessageWorker Finished processing outgoing message $message")
                performanceTracker.finishSpan(sendSpan, 200)
                performanceTracker.finishTransaction(transaction, TransactionStatus.SUCCESSFUL)
                performanceTracker.remove(message.originalId)
                // Auto-archive errors are logged and do not change the successful result;
                // cancellation is rethrown so the outer handler sees it.
                try {
                    setAutoArchiveIfNeeded(message.roomId)
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Exception) {
                    qs.a_2.a.m("SendMessageWorker")
                    qs.a_2.a.e(t, "Failed to set auto-archive for room ${message.roomId}")
                }
                return Result.success()
            }

            performanceTracker.finishSpan(sendSpan, 400)

            setProgress(workDataOf("cancellable" to true))
            // With retryCount 0, 1 or 2 the work is handed back to WorkManager for another
            // attempt, and the transaction stays open for it; with 3 the send is final and
            // reported as failed.
            return if (retryCount < 3) {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.a("🔃 Schedule retry for processing outgoing message $message in 10 seconds")
                Result.retry()
            } else {
                qs.a_2.a.m("SendMessageWorker")
                qs.a_2.a.a("🛑 Ending retries of outgoing send $originalId - this message has failed to send")

                // Mark the matching scheduled message as failed and notify about it
                sendStatusDao.getByMessageId(message.id)?.let { scheduled ->
                    val chatId = room?.relatedChatId
                    sendStatusDao.upsert(scheduled.copy(status = "FAILED"))
                    WorkRequests.ProcessScheduledMessage.showMissedNotification(
                        context = applicationContext,
                        notificationManager = workScheduler,
                        message = message,
                        chatId = chatId,
                    )
                }
                performanceTracker.finishTransaction(transaction, TransactionStatus.ABORTED)
                performanceTracker.remove(message.originalId)
                Result.failure()
            }

        } catch (t: CancellationException) {
            qs.a_2.a.m("SendMessageWorker")
            qs.a_2.a.e(
                t,
                "🔃 The worker for ${params.id} has been cancelled - likely lost network connectivity - will resume next time we can access a network"
            )
            return Result.retry()
        } catch (t: Exception) {
            qs.a_2.a.m("SendMessageWorker")
            qs.a_2.a.e(t, "Exception thrown in doWork")
            throw t
        }
    }
}
